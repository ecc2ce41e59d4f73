/*
 * Every public helper becomes a start intent, and onStartCommand handles them under the topics
 * lock. A subscribe or unsubscribe first updates the static topic set. It is sent at once only
 * when the client is connected and the set actually changed; publishes are sent at once when
 * connected and queued otherwise. run() starts an asynchronous connect whose outcome arrives in
 * onSuccess or onFailure. On success every known topic is subscribed again and the queue is
 * flushed. A failure or a lost connection reposts run() on the main-thread handler, and onDestroy
 * stops that loop.
 */
package net.mitalix.babykon.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mitalix.babykon.utils.L;

/**
 * Keeps one MQTT connection (Paho) to the broker named by the preference "mqtt_broker_uri"
 * (default DEFAULT_BROKER_URI), with a client id made once per install ("mqtt_client_id").
 * The static helpers send their work as startService intents, so they can be called before the
 * service runs; the subscribed topics and the publishes made while offline are kept for the
 * process and sent on every (re)connect. Incoming messages are broadcast inside the app as
 * ACTION_MSGRECVD with EXTRA_TOPIC and EXTRA_PAYLOAD.
 */
public class MqttService extends Service implements MqttCallback, IMqttActionListener, Runnable {
    public static final String ACTION_MSGRECVD = "net.mitalix.babykon.services.mqtt.MSGRECVD";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String PREF_BROKER_URI = "mqtt_broker_uri";
    public static final String DEFAULT_BROKER_URI = "tcp://mqtt.babykon.example:1883";
    private static final String ACTION_SUBSCRIBE = "net.mitalix.babykon.services.mqtt.SUBSCRIBE";
    private static final String ACTION_UNSUBSCRIBE = "net.mitalix.babykon.services.mqtt.UNSUBSCRIBE";
    private static final String ACTION_PUBLISH = "net.mitalix.babykon.services.mqtt.PUBLISH";
    /**
     * Delay between reconnect attempts: 30000 ms, or 30 seconds.
     */
    private static final long RETRY_MS = 30000;

    /**
     * Static, so the set outlives a service instance within the process. Insertion order fixes the
     * order in which topics are replayed, and adding a topic that is already present counts as no
     * change.
     */
    private static final Set<String> topics = new LinkedHashSet<>();
    /**
     * Publish intents queued while the client is offline. They are guarded by the topics lock,
     * then sent and cleared in onSuccess.
     */
    private static final List<Intent> pending = new ArrayList<>();
    /**
     * Bound to the main looper, so retries run on the main thread whichever thread reported the
     * failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;
    /**
     * volatile because onDestroy writes it and run() reads it from a posted retry.
     */
    private volatile boolean destroyed;

    public static void start(Context context) {
        context.startService(new Intent(context, MqttService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, MqttService.class));
    }

    public static void subscribe(Context context, String topic) {
        command(context, ACTION_SUBSCRIBE, topic, null);
    }

    public static void subscribeBaby(Context context, String babyId) {
        // The baby id itself is used as the topic name.
        subscribe(context, babyId);
    }

    public static void subscribeUser(Context context, String userTopic) {
        subscribe(context, userTopic);
    }

    public static void unsubscribeUser(Context context, String userTopic) {
        command(context, ACTION_UNSUBSCRIBE, userTopic, null);
    }

    public static void publish(Context context, String topic, byte[] payload) {
        command(context, ACTION_PUBLISH, topic, payload);
    }

    private static void command(Context context, String action, String topic, byte[] payload) {
        // The payload extra is null except for publishes; send only reads it in the publish
        // branch.
        context.startService(new Intent(context, MqttService.class).setAction(action)
                .putExtra(EXTRA_TOPIC, topic).putExtra(EXTRA_PAYLOAD, payload));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The id is generated once and stored, so every later start of the service reuses the same
        // client id.
        String clientId = prefs.getString("mqtt_client_id", null);
        if (clientId == null) {
            clientId = MqttAsyncClient.generateClientId();
            prefs.edit().putString("mqtt_client_id", clientId).apply();
        }
        try {
            // If the stored URI is malformed the constructor throws and client stays null. From
            // then on onStartCommand only queues publishes, and no connect is ever tried.
            client = new MqttAsyncClient(prefs.getString(PREF_BROKER_URI, DEFAULT_BROKER_URI), clientId, new MemoryPersistence());
            client.setCallback(this);
            // The first connect is started directly; later attempts repost this same Runnable
            // through the handler.
            run();
        } catch (Exception e) {
            L.e("mqtt client: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; action and topic are then null and nothing
        // changes.
        String action = intent == null ? null : intent.getAction();
        String topic = intent == null ? null : intent.getStringExtra(EXTRA_TOPIC);
        synchronized (topics) {
            // && binds tighter than ||, so changed is true only when the set really changed. For
            // example, subscribing to "a" twice gives true and then false, so the second request
            // sends nothing. The set is updated even while offline, so onSuccess can replay it
            // later.
            boolean changed = ACTION_SUBSCRIBE.equals(action) && topics.add(topic)
                    || ACTION_UNSUBSCRIBE.equals(action) && topics.remove(topic);
            if (client != null && client.isConnected()) {
                if (changed || ACTION_PUBLISH.equals(action)) send(intent);
            } else if (ACTION_PUBLISH.equals(action)) {
                pending.add(intent);
            }
        }
        // The system recreates the service after killing it, which is what makes the null-intent
        // case above possible.
        return START_STICKY;
    }

    private void send(Intent intent) {
        String topic = intent.getStringExtra(EXTRA_TOPIC);
        // Subscriptions and publishes use QoS 1, and publishes are not retained. Anything other
        // than subscribe or unsubscribe is treated as a publish. An MqttException is only logged,
        // and the intent is not queued again.
        try {
            if (ACTION_SUBSCRIBE.equals(intent.getAction())) {
                client.subscribe(topic, 1);
            } else if (ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
                client.unsubscribe(topic);
            } else {
                client.publish(topic, intent.getByteArrayExtra(EXTRA_PAYLOAD), 1, false);
            }
        } catch (MqttException e) {
            L.w("mqtt " + intent.getAction() + " " + topic + ": " + e);
        }
    }

    /**
     * Connects; also run again RETRY_MS after a failed connect or a lost connection.
     */
    @Override
    public void run() {
        // Stops a retry that was already running or posted when the service was destroyed.
        if (destroyed) return;
        try {
            // Only this call passes the service as the action listener, so onSuccess and onFailure
            // always report a connect.
            client.connect(new MqttConnectOptions(), null, this);
        } catch (MqttException e) {
            // A synchronous throw takes the same retry path as an asynchronous failure.
            onFailure(null, e);
        }
    }

    @Override
    public void onSuccess(IMqttToken token) {
        L.i("mqtt connected to " + client.getServerURI());
        synchronized (topics) {
            // Default MqttConnectOptions use a clean session, so the broker has forgotten earlier
            // subscriptions and all of them are sent again.
            for (String topic : topics) {
                send(new Intent(ACTION_SUBSCRIBE).putExtra(EXTRA_TOPIC, topic));
            }
            // Queued publishes go out after the subscriptions and are cleared inside the lock, so
            // a publish arriving meanwhile waits for the lock.
            for (Intent intent : pending) {
                send(intent);
            }
            pending.clear();
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable e) {
        L.w("mqtt connect failed: " + e);
        // Example: the broker is down, so the connect at 0 s fails, run is called again at 30 s,
        // and so on until a connect succeeds or the service is destroyed.
        handler.postDelayed(this, RETRY_MS);
    }

    @Override
    public void connectionLost(Throwable cause) {
        L.w("mqtt connection lost: " + cause);
        // Reconnecting later also resubscribes everything, through onSuccess.
        handler.postDelayed(this, RETRY_MS);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // setPackage limits delivery to this app's own receivers, such as MqttReceiver.
        sendBroadcast(new Intent(ACTION_MSGRECVD).setPackage(getPackageName())
                .putExtra(EXTRA_TOPIC, topic).putExtra(EXTRA_PAYLOAD, message.getPayload()));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void onDestroy() {
        // The flag is set before removing callbacks, so neither a queued retry nor one already
        // running can reconnect.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (client != null) {
            try {
                // No quiesce time, and it waits up to 1000 ms for the disconnect before closing.
                client.disconnectForcibly(0, 1000);
                client.close();
            } catch (MqttException e) {
                L.w("mqtt close: " + e);
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; all work arrives as start commands.
        return null;
    }
}
