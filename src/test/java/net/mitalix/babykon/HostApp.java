/*
 * Hosts App under Robolectric and supplies the parts of Android's process and system that tests
 * rely on. onCreate resets the process-wide singletons and registers binders for the two bound
 * services. It also gives the media shadow the notification tone, starts the backend and the MQTT
 * broker, and only then runs App's own onCreate. Services are created lazily by service() and kept
 * in the shared services map, so a bind and every later start reach the same instance. Tests move
 * time forward with pump() and await() and read results with rows() and next(); afterTest stops
 * the request queue so no late answer reaches the next test's app.
 */
package net.mitalix.babykon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.service.BluetoothLeService;
import net.mitalix.babykon.service.SharingService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Robolectric as the app's host: it does Android's part that Robolectric leaves out (creating the bound and
 * started services, handing them their binders and intents, knowing the alarm tone), starts the backend
 * stand-in and the MQTT broker, then creates App as usual.
 */
public class HostApp extends App implements org.robolectric.TestLifecycleApplication {
    /**
     * One instance per service class name, filled by service(). It is cleared at each onCreate, so
     * a test never reuses the previous test's service objects.
     */
    static final Map<String, Service> services = new HashMap<>();

    @Override
    public void onCreate() {
        services.clear();
        // Must run before super.onCreate, so that whatever App registers lands on the emptied bus
        // and singletons rather than on ones still holding earlier tests' listeners.
        freshProcess();
        // Each binding is registered before super.onCreate, so any bind to these intents from then
        // on is answered with the binder of the single instance that service() creates.
        for (Class<? extends Service> c : java.util.Arrays.asList(BluetoothLeService.class, SharingService.class)) {
            Intent intent = new Intent(this, c);
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    service(c.getName()).onBind(intent));
        }
        // ShadowMediaPlayer only accepts data sources it has media info for. This gives the
        // notification sound a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this,
                Uri.parse("content://settings/system/notification_sound")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The backend and broker must be running before App starts using them. A failure to start
        // aborts the app's creation as an unchecked exception.
        try {
            BackendServer.start();
            startBroker();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Registered before super.onCreate, so it sees every activity the test creates, the first
        // one included.
        registerActivityLifecycleCallbacks(new SystemClassLoader());
        super.onCreate();
        ShadowLooper.idleMainLooper(); // hands the bound services' binders to their connections
    }

    @Override public void beforeTest(java.lang.reflect.Method method) { }
    @Override public void prepareTest(Object test) { }

    /** The process ends with its test: answers still on their way must not reach the next test's app. */
    @Override
    public void afterTest(java.lang.reflect.Method method) {
        // The always-true filter cancels every pending request; stop then halts the queue's
        // dispatchers.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Each start on a device is a new process; here the event bus and the chat stand-ins' singletons outlive a
     * test's app, still holding the listeners and activities of the tests before: start them empty, as a new process.
     */
    static void freshProcess() {
        try {
            // Nulling the static default instance makes the next getDefault build a new bus
            // without the old subscribers.
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            com.easemob.chat.EMChatManager.getInstance().logout();
            // Only instance fields are reset: each collection is cleared in place and a field
            // named notifier is set to null. The singletons stay the same objects but keep nothing
            // from earlier tests.
            for (Object o : new Object[]{com.easemob.chat.EMChatManager.getInstance(), com.easemob.easeui.controller.EaseUI.getInstance()}) {
                for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    if (f.get(o) instanceof java.util.Collection) ((java.util.Collection<?>) f.get(o)).clear();
                    else if (f.getName().equals("notifier")) f.set(o, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static, so it outlives each test's app; startBroker starts a server only while this is still
     * null.
     */
    static io.moquette.broker.Server broker;

    /** Serves the MQTT broker of the app's broker setting on this machine, once per class loader. */
    static synchronized void startBroker() throws java.io.IOException {
        if (broker != null) return;
        java.util.Properties config = new java.util.Properties();
        config.setProperty("host", "127.0.0.1");
        // The port comes from the app's default broker URI, so the app reaches this broker with no
        // setting changed. Anonymous login, no websocket and no persistence keep the broker in
        // memory.
        config.setProperty("port", "" + Uri.parse(MqttService.DEFAULT_BROKER_URI).getPort());
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker = new io.moquette.broker.Server();
        broker.startServer(config);
    }

    /**
     * Resources made with the public constructor (AppCompat's TintResources) load drawable classes with the
     * system class loader; on a device that one holds the framework, here it is the JVM's, which holds another
     * copy of it: point them at the framework's loader, as a device would.
     */
    static class SystemClassLoader implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
            try {
                java.lang.reflect.Field loader = android.content.res.Resources.class.getDeclaredField("mClassLoader");
                loader.setAccessible(true);
                loader.set(activity.getResources(), android.content.res.Resources.class.getClassLoader());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * Returns the cached instance for this class name, or creates one with
     * Robolectric.setupService and caches it. An unknown class name fails as
     * IllegalStateException.
     */
    static Service service(String name) {
        Service s = services.get(name);
        if (s == null) {
            try {
                s = Robolectric.setupService(Class.forName(name).asSubclass(Service.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, s);
        }
        return s;
    }

    /** Runs what Android would by now: the main thread's queued work and each started service's intents. */
    public static void pump() {
        ShadowLooper.idleMainLooper();
        Intent intent;
        // Drains every queued startService intent in order. Each goes to the matching service's
        // onStartCommand with flags 0 and start id 1.
        while ((intent = shadowOf((android.app.Application) appContext).getNextStartedService()) != null) {
            service(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
        }
        // Idles again because onStartCommand may have posted new main-thread work.
        ShadowLooper.idleMainLooper();
    }

    /** Pumps until the condition holds (network answers come from other threads), at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Checks the condition after each pump, so a condition already true returns after one
        // pump. It checks at most 501 times with 20 ms sleeps between, about ten seconds plus
        // pumping time, then fails with timed out.
        for (int i = 0; ; i++) {
            pump();
            if (condition.getAsBoolean()) return;
            if (i == 500) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The stored rows of a model that pass the filter. */
    public static <T> java.util.List<T> rows(Class<T> model, java.util.function.Predicate<T> filter) {
        // Loads every stored row of the model and filters in memory, in whatever order findAll
        // returns.
        return App.db.findAll(model).stream().filter(filter).collect(java.util.stream.Collectors.toList());
    }

    /** The activity the app started last, created and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        // Consumes the next started-activity intent. A missing intent, an unknown class or one not
        // of the requested type all end as an AssertionError naming the expected type and the
        // intent, which reads null when nothing was started.
        Intent intent = shadowOf((android.app.Application) appContext).getNextStartedActivity();
        try {
            Class<? extends T> started = Class.forName(intent.getComponent().getClassName()).asSubclass(type);
            // setup runs create, start, post-create, resume and visible, as a launch would.
            return Robolectric.buildActivity(started, intent).setup().get();
        } catch (NullPointerException | ClassNotFoundException | ClassCastException e) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
    }
}
