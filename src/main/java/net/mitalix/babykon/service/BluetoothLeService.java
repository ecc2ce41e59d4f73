/*
 * Runs as a foreground Android service that keeps GATT connections to several Bluetooth LE sensors
 * and turns their raw readings into temperature, position and battery values. It also relays those
 * readings to other users over MQTT and HTTP. A fixed array of BluetoothContext slots holds one
 * connection per device address: connect fills a free slot, and GattEventCallback receives the
 * GATT events for every connection made with it. Each local reading is saved as MonitorData under
 * the baby's current Monitor, uploaded, broadcast to the UI and checked against warning
 * thresholds. Readings from other users arrive through MqttReceiver into onMessageReceived and
 * pass through the same alarm check.
 */
package net.mitalix.babykon.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.ParamsStringRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.model.BluetoothContext;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.model.QrCodeShareEvent;
import net.mitalix.babykon.mqtt.MqttMessageListener;
import net.mitalix.babykon.mqtt.MqttReceiver;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
public class BluetoothLeService extends Service implements MqttMessageListener {

    static final String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * Stays fixed so that startForeground in onCreate and stopForeground in onDestroy act on the
     * same ongoing notification.
     */
    private static int FOREGROUND_NOTIFICATION_ID = 9878;
    /**
     * Only this characteristic gets its client configuration descriptor written in
     * setNotifyEnabled.
     */
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString(GattUuids.temperatureCharacteristicUuid);
    /**
     * Static counter for "monitoring_open" notifications: each one takes the current value and
     * increments it, so notifications for different babies never replace each other. It starts at
     * 200 for the life of the process.
     */
    private static int monitorNotificationId = 200;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Fixed-size connection slots sized by Constant.MAX_ONLINE_BABY. A null entry is free;
     * findFreeContextIndex looks only for null, and findContextIndex matches only entries that
     * have both an address and a GATT object.
     */
    BluetoothContext[] bluetoothContexts;
    /**
     * Set by initialize: true only when both a BluetoothManager and an adapter were obtained.
     */
    public boolean initialized;
    public boolean bleSupported;

    private Notification foregroundNotification;
    private static NotificationManager notificationManager;

    private ActivityManager activityManager;
    private String packageName;
    /**
     * Maps a baby id to the id of the last "monitoring_open" notification posted for it, so that a
     * later "monitoring_close" can cancel that notification. It is static and shared by every
     * instance.
     */
    private static Map<String, Integer> notificationIds = new HashMap<>();

    private MqttReceiver mqttReceiver;

    /**
     * Remote readings are keyed by baby id rather than device address, because they come from MQTT
     * and not from a local connection. Temperatures arrive already converted to the display unit.
     */
    private void broadcastRemoteData(String babyId, float last_temp, float temp, int last_position, int position, String datatime) {
    	final Intent intent = new Intent("net.mitalix.babykon.ACTION_REMOTE_DATA_AVAILABLE");
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_BABYID", babyId);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_LAST_TEMP", last_temp);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", temp);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_LAST_POSITION", last_position);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_POSITION", position);
        intent.putExtra("DATATIME", datatime);

        L.d("broadcastRemoteUpdate");

        sendBroadcast(intent);
    }

    void broadcastAddress(final String address, String action) {
        final Intent intent = new Intent(action);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_ADDRESS", address);
        sendBroadcast(intent);
    }

    /**
     * Carries both the previous and the new temperature and position so that receivers can show
     * the change. The battery value is the low nibble taken from the raw packet in
     * handleMeasurement.
     */
    private void broadcastData(String address, String action, float last_temp, float temp, int last_position, int position, byte battery) {
        final Intent intent = new Intent(action);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_ADDRESS", address);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_LAST_TEMP", last_temp);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", temp);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_LAST_POSITION", last_position);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_POSITION", position);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_BATTERY", battery);
        sendBroadcast(intent);
    }

    void broadcastRssi(final String address, String action, int rssi) {
        final Intent intent = new Intent(action);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_ADDRESS", address);
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_RSSI", rssi);
        sendBroadcast(intent);
    }

    /**
     * Records the alarm temperature on the baby first; checkTemperatureAlarm uses that stored
     * value to decide whether a later, higher reading should warn again.
     */
    private void showTemperatureWarning(Baby baby, float temperature) {
        baby.setCurrentAlarmTemperature(temperature);

        Intent intent = new Intent("net.mitalix.babykon.ACTION_SHOW_WARNING");
        intent.putExtra("warning_temperature", temperature);
        intent.putExtra("baby_id", baby.getId());
        sendBroadcast(intent);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The broadcast is enough while the app is visible. When the app is in the background or
        // the screen is off, the service also raises PopActivity itself.
        if (!this.isAppInForeground() || !pm.isScreenOn()) {

            L.d("mytest isAppOnForeground : " + this.isAppInForeground());
            L.d("mytest isScreenOn : " + pm.isScreenOn());

            if (!pm.isScreenOn()) {
                L.d("mytest 点亮屏幕");
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, so releasing the lock
                // straight away still leaves the display lit long enough for the keyguard to be
                // dismissed and the activity to be shown.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                wl.acquire();
                wl.release();

                KeyguardManager kgm = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
                KeyguardManager.KeyguardLock kl = kgm.newKeyguardLock("unLock");
                kl.disableKeyguard();
            }

            Intent popintent = new Intent(this, PopActivity.class);
            popintent.putExtra("warning_temperature", temperature);
            popintent.putExtra("baby_id", baby.getId());
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
            // context rather than from an Activity.
            popintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(popintent);
        }
    }

    /**
     * Does nothing when the "high_temperature_warning" preference is off or the baby is in observe
     * mode. Example: last_temp 37.8, temp 38.1 and the next threshold above 37.8 is 38.0. The
     * reading rose and reached 38.0, so a warning is shown. If the reading did not rise from
     * last_temp, the comparison is repeated against the baby's current alarm temperature instead,
     * unless that value is -100.0F.
     */
    private void checkTemperatureAlarm(Baby baby, float temp, float last_temp) {
        boolean alarmEnabled = App.prefs.getBoolean("high_temperature_warning", true);
        if (alarmEnabled && !baby.isObserve()) {
            float warningTemp = nextWarningTemperature(baby, last_temp);
            L.d("lastTemp = " + last_temp + "; temperature = " + temp + "; nextWaringTemp = " + warningTemp);
            if (temp > last_temp && temp >= warningTemp) {
                showTemperatureWarning(baby, temp);
            } else if (baby.getCurrentAlarmTemperature() != -100.0F) {
                warningTemp = nextWarningTemperature(baby, baby.getCurrentAlarmTemperature());
                if (temp > baby.getCurrentAlarmTemperature() && temp >= warningTemp) {
                    showTemperatureWarning(baby, temp);
                }
            }
        }
    }

    /**
     * Entry point for one raw reading from the device at address. Readings from unknown devices,
     * or from babies without an id, are dropped. The first reading for a baby that is not yet
     * monitoring opens a new Monitor record: it is saved locally, announced, and its status is
     * sent as "1".
     */
    void handleMeasurement(byte[] data, String address) {
        Baby baby = App.getBabyByDeviceAddress(address);
        if (baby == null || TextUtils.isEmpty(baby.getId())) return;

        if (!baby.isMonitoring()) {
            //create monitor
            baby.setMonitoring(true);
            Monitor monitor = new Monitor(UUID.randomUUID().toString(), App.opTimeFormat.format(new Date()), false, baby, baby.getId());
            baby.setCurMonitor(monitor);
            App.db.save(monitor);

            L.d("new Monitor = " + monitor);
            uploadNewMonitoring(baby, monitor.getRecordid());
            uploadMonitoringStatus(baby, "1");
        }

        // The reading stays in Celsius for storage and upload. Only the copies passed to
        // broadcastData and the alarm check are converted when the user picked Fahrenheit.
        float tempInCelsius = App.getTemperature(data);
        float temperature = tempInCelsius;
        if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
            temperature = Utils.celsiusToFahrenheit(temperature);
        }

        // The previous temperature and position must be read before putDeviceTemp below overwrites
        // them with this reading. Otherwise the broadcast and the alarm check would compare the
        // reading with itself.
        float last_temp = ((App) getApplication()).getDeviceTemp(address);
        if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
            last_temp = Utils.celsiusToFahrenheit(last_temp);
        }

        byte position = App.getPosition(data);
        int last_position = ((App) getApplication()).getDeviceState(address);

        byte battery = App.getLowNibble(data);

        ((App) getApplication()).putDeviceTemp(address, tempInCelsius, position);

        // Storage, upload and the UI broadcast all depend on a current Monitor, but the alarm
        // check below runs for every reading. A failed save or upload is only printed, so the
        // broadcast still goes out.
        if (baby.getCurMonitor() != null) {
            L.d("add position = " + position);
            String opTime = App.opTimeFormat.format(new Date());
            MonitorData monitorData;
            try {
                monitorData = new MonitorData(baby.getCurMonitor().getRecordid(), opTime,
                        tempInCelsius, position, baby.getCurMonitor(), baby.getId());
                App.db.save(monitorData);
                //上传到服务器
                L.d("pushMonitorData同步到服务器");
                uploadMonitorData(baby, baby.getCurMonitor().getRecordid(), opTime, tempInCelsius, position, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }

            broadcastData(address, "net.mitalix.babykon.ACTION_DATA_AVAILABLE", last_temp, temperature, last_position, position, battery);
        }

        checkTemperatureAlarm(baby, temperature, last_temp);
    }

    /**
     * Builds the candidate thresholds for the active unit from Constant.WANING_TEMP plus the
     * baby's own alarm temperature, sorts them with FloatComparator, and returns the first one
     * that is greater than curTemp. Example: if the sorted list is 37.5, 38.0, 39.0 and curTemp is
     * 37.8, the result is 38.0.
     */
    private float nextWarningTemperature(Baby baby, float curTemp) {
        Float[] warningTemperatures = Constant.WANING_TEMP[App.temperatureFormat];
        ArrayList<Float> warningTemperatureList = new ArrayList<Float>(warningTemperatures.length);
        Collections.addAll(warningTemperatureList, warningTemperatures);
        warningTemperatureList.add(baby.getAlarmTemperature()[App.temperatureFormat]);
        Collections.sort(warningTemperatureList, new FloatComparator(this));

        for (Float temp : warningTemperatureList) {
            if (curTemp < temp) {
                return temp;
            }
        }
        // When no candidate exceeds curTemp, the last entry of the constant array is returned, not
        // the last entry of the sorted list.
        return warningTemperatures[warningTemperatures.length - 1];
    }

    private void broadcastMonitoringClose(final String userId, String babyId) {
        final Intent intent = new Intent("net.mitalix.babykon.ACTION_MONITORING_CLOSE");
        intent.putExtra("net.mitalix.babykon.EXTRA_DATA_BABYID", babyId);
        sendBroadcast(intent);
    }

    private final IBinder binder = new BluetoothLeServiceBinder(this);

    private final BluetoothGattCallback gattCallback = new GattEventCallback(this);

    /**
     * Linear scan over the slots, returning -1 when nothing matches. bluetoothContexts must
     * already be allocated by initialize, and address must not be null, since equals is called on
     * it.
     */
    final int findContextIndex(String address) {
        int i = 0;
        for (BluetoothContext ctx : bluetoothContexts) {
            if (ctx != null && ctx.getAddress() != null && ctx.getBluetoothGatt() != null && address.equals(ctx.getAddress())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * The listener is added before the receiver is registered, so the first MQTT broadcast that
     * arrives already reaches onMessageReceived.
     */
    private void registerMqttReceiver() {
        mqttReceiver = new MqttReceiver();
        mqttReceiver.addListener(this);
        registerReceiver(mqttReceiver, new IntentFilter("net.mitalix.babykon.services.mqtt" +
                ".MSGRECVD"));
    }

    /**
     * The null check makes a second call harmless, and clearing the field lets
     * registerMqttReceiver create a fresh receiver later.
     */
    private void unregisterMqttReceiver() {
        if (mqttReceiver != null) {
            mqttReceiver.removeListener(this);
            unregisterReceiver(mqttReceiver);
            mqttReceiver = null;
        }
    }

    /**
     * Returns -1 when all MAX_ONLINE_BABY slots are in use; connect then refuses the new device.
     */
    private int findFreeContextIndex() {
        int i = 0;
        for (BluetoothContext ctx : bluetoothContexts) {
            if (ctx == null) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Stores and uploads the Constant.TEMP_FAKE[0] and Constant.POSITION_FAKE values for the baby
     * bound to address, through the same putDeviceTemp, save and upload steps as
     * handleMeasurement. Unlike that method, it sends no UI broadcast, runs no alarm check, and
     * never opens a Monitor, so it does nothing without a current one.
     */
    public void saveFakeMonitorData(String address) {
        Baby baby = App.getBabyByDeviceAddress(address);

        if (baby == null || TextUtils.isEmpty(baby.getId())) return;

        L.d(baby.getName() + " saveFakeData");

        float temp = Constant.TEMP_FAKE[0]; // readings are stored and uploaded in °C
        float ct = Constant.TEMP_FAKE[0];

        ((App) getApplication()).putDeviceTemp(address, ct, Constant.POSITION_FAKE);

        if (baby.getCurMonitor() != null) {
            L.d("add Fake position = " + Constant.POSITION_FAKE);
            String opTime = App.opTimeFormat.format(new Date());
            MonitorData monitorData;
            try {
                monitorData = new MonitorData(baby.getCurMonitor().getRecordid(), opTime,
                        temp, Constant.POSITION_FAKE, baby.getCurMonitor(), baby.getId());
                App.db.save(monitorData);
                //上传到服务器
                L.d("pushMonitorFakeData同步到服务器");
                uploadMonitorData(baby, baby.getCurMonitor().getRecordid(), opTime, temp, Constant.POSITION_FAKE, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Silently ignores addresses without a connected slot.
     */
    public void setNotifyEnabled(String address, BluetoothGattCharacteristic characteristic,
                                 boolean enable) {
        int index = findContextIndex(address);
        if (index >= 0) {
            BluetoothContext ctx = bluetoothContexts[index];
            if (bluetoothAdapter == null || ctx.getBluetoothGatt() == null) {
                Log.w(TAG, "BluetoothAdapter not initialized");
                return;
            }
            L.e("setCharacteristicNotification: " + ctx.getBluetoothGatt().setCharacteristicNotification(characteristic, enable));
            // Enabling notification locally is not enough for the temperature characteristic: the
            // peer sends notifications only after ENABLE_NOTIFICATION_VALUE is written to its
            // client configuration descriptor.
            if (NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                        UUID.fromString(GattUuids.clientConfigUuid)
                );
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                ctx.getBluetoothGatt().writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Handles broadcasts from MqttReceiver. Any JSONException, for example a missing field, is
     * caught at the end, so one bad message ends its own handling without affecting the service.
     */
    @Override
    public void onMessageReceived(String topic, byte[] msg) {
        String messageString = new String(msg);
        L.d("message1 = " + messageString + "  topic:" + topic);
        String myUserID = App.prefs.getString("net.mitalix.babykon.user_id", "");
        try {
            JSONObject object = new JSONObject(messageString);
            if ("babycheck_message".equals(topic)) {
                // The fields are only read; a missing one ends handling with a JSONException.
                object.getString("title");
                object.getString("content");
                object.getString("time");
            } else {
                String action = object.getString("action");
                String userid = object.getString("userid");
                // "share_baby" and "baby_edit_profile" are accepted with no effect.
                // "qrcode_share_baby_ok" is posted on EventBus even when it carries this user's
                // own id.
                if ("share_baby".equals(action)) {
                } else if ("qrcode_share_baby_ok".equals(action)) {
                    String babyid = object.getString("babyid");
                    EventBus.getDefault().post(new QrCodeShareEvent(babyid));
                    L.d("sendQrCodeShareEvent, babyid = " + babyid);
                } else if (!userid.equals(myUserID)) {
                    String babyId = object.getString("babyid");
                    // Only records the remote Monitor under the sender's record id, marked as
                    // synced. Later "update_monitoring" readings are stored only when this record
                    // exists.
                    if ("new_monitoring".equals(action)) {
                        String recordid = object.getString("recordid");
                        Baby baby = App.getBabyById(babyId);
                        if (baby != null) {
                            Monitor monitor = new Monitor(recordid, App.opTimeFormat.format(new Date()), false, baby, baby.getId());
                            monitor.setIsSync(true);
                            App.db.save(monitor);
                        }
                    } else if ("update_monitoring".equals(action)) {
                        Baby baby = App.getBabyById(babyId);
                        // Remote readings are processed only for babies whose state is CONNECTED.
                        // The published payload uses single-quoted strings and quoted numbers;
                        // JSONObject accepts both, and getDouble and getInt convert the quoted
                        // values.
                        if (baby != null && baby.getState() == BabyState.CONNECTED) {
                            String recordid = object.getString("recordid");
                            String time = object.getString("time");
                            // A missing "save" field counts as 1, meaning the reading is stored.
                            // Any other value skips storage and the broadcast, but the alarm check
                            // below still runs.
                            int save = object.optInt("save", 1);
                            boolean sync = save == 1;
                            float temperature = (float) object.getDouble("temperature");
                            L.d("temperature:" + temperature);
                            int position = object.getInt("position");
                            L.d("update_monitoring mqtt" + time + "  " + recordid);

                            // Remote state is keyed by baby id, and the previous value is read
                            // before putDeviceTemp overwrites it, in the same order
                            // handleMeasurement uses.
                            float last_temp = ((App) getApplication()).getDeviceTemp(babyId);
                            if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
                                last_temp = Utils.celsiusToFahrenheit(last_temp);
                            }
                            float shown = App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT ? Utils.celsiusToFahrenheit(temperature) : temperature;

                            int last_position = ((App) getApplication()).getDeviceState(babyId);

                            ((App) getApplication()).putDeviceTemp(babyId, temperature, position);

                            if (sync) {

                                // The reading is dropped when no matching Monitor record was saved
                                // earlier by a "new_monitoring" message.
                                Monitor monitor = App.db.findById(recordid, Monitor.class);
                                if (monitor != null) {
                                    MonitorData data = new MonitorData(recordid, time, temperature, position,
                                            monitor, object.getString("babyid"));
                                    data.setIsSync(true);
                                    App.db.save(data);
                                    broadcastRemoteData(babyId, last_temp, shown, last_position, position, time);
                                }
                            }
                            checkTemperatureAlarm(baby, shown, last_temp);
                        }
                    } else if ("baby_edit_profile".equals(action)) {
                    } else if ("monitoring_close".equals(action)) {
                        L.d("监控关闭");
                        String userId = object.getString("userid");
                        babyId = object.getString("babyid");
                        Baby baby = App.getBabyById(babyId);
                        ((App) getApplication()).removeDevice(babyId);
                        if (baby != null) {
                            NotificationManager manager = (NotificationManager) getSystemService
                                    (Context.NOTIFICATION_SERVICE);
                            // Cancels only a notification previously recorded by "monitoring_open"
                            // for this baby.
                            if (notificationIds != null && notificationIds.size() > 0
                                    && notificationIds.containsKey(babyId)) {
                                manager.cancel(notificationIds.get(babyId));
                            }
                            broadcastMonitoringClose(userId, babyId);
                        }
                    } else if ("monitoring_open".equals(action)) {
                        // Read only so that a message without "userid" fails here with a
                        // JSONException.
                        object.getString("userid");
                        babyId = object.getString("babyid");
                        if (App.db.findById(babyId, Baby.class) != null) {
                            String name = App.db.findById(babyId, Baby.class).getName();
                            //发通知栏通知
                            Intent pushIntent = new Intent(this, PopActivity.class);
                            pushIntent.putExtra("baby_id", babyId);
                            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            pushIntent.putExtra("notifyStart", true);

                            NotificationManager notifyManager = (NotificationManager) getSystemService
                                    (Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                            builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).setColor(getResources().
                                    getColor(R.color.color_primary_dark));
                            builder.setContentTitle("远程看护");
                            builder.setContentText("宝宝" + name + "已经开始看护，点击查看");
                            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                                    monitorNotificationId, pushIntent, PendingIntent.FLAG_ONE_SHOT);
                            builder.setContentIntent(pendingIntent);
                            Notification notification = builder.build();
                            notifyManager.notify(monitorNotificationId, notification);
                            notificationIds.put(babyId, monitorNotificationId);
                            monitorNotificationId++;

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for demo babies and when not logged in. When the baby is shared, other users are
     * told of the new record over MQTT on the topic named by the baby id. The record is always
     * posted to the server, and the outcome goes to the NewMonitoringListener and
     * NewMonitoringErrorListener listeners.
     */
    public void uploadNewMonitoring(Baby baby, String recordId) {

        if (!baby.isDemo() && App.isLoggedIn()) {
            L.d("new_monitoring recordid:" + recordId + ", isSharing: " + baby.isSharing());
            String userid = App.prefs.getString("net.mitalix.babykon.user_id", "");

            if (baby.isSharing()) {
                // Built by string concatenation with single quotes, so ids containing quotes would
                // break the JSON read in onMessageReceived. The receiver parses "action",
                // "babyid", "userid" and "recordid" from it.
                String mqttMessage = "{'action':'new_monitoring', 'babyid':'" + baby.getId() + "', " +
                        "'userid':'" + userid + "', 'recordid':'" + recordId + "'}";
                MqttService.publish(this, baby.getId(), mqttMessage.getBytes());
            }

            Map<String, String> params = new HashMap<>();
            params.put("userid", userid);
            params.put("babyid", baby.getId());
            params.put("recordid", recordId);
            ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.monitor-service.example:8800/index/new_monitoring", new NewMonitoringListener(this, recordId), new NewMonitoringErrorListener(this));
            request.setParams(params);
            App.requestQueue.add(request);
        }

    }


    /**
     * Sends one reading in two ways: as an MQTT "update_monitoring" message for shared babies, and
     * as a POST whose "save" parameter is status. Both handleMeasurement and saveFakeMonitorData
     * pass "1", which matches the receiving side's default of storing the reading.
     */
    public void uploadMonitorData(Baby baby, String recordId, String time, float temperature, int position, String status) {

        if (!baby.isDemo() && App.isLoggedIn()) {
            L.d("pushMonitorData recordid:" + recordId);
            String userid = App.prefs.getString("net.mitalix.babykon.user_id", "");
            if (baby.isSharing()) {
                String mqttMessage = "{'action':'update_monitoring', 'babyid':'" + baby.getId() + "', " +
                        "'userid':'" + userid + "', 'recordid':'" + recordId + "', 'temperature':'" + temperature + "', 'position':'" +
                        position + "', 'time':'" + time + "'}";
                MqttService.publish(this, baby.getId(), mqttMessage.getBytes());
            }


            Map<String, String> params = new HashMap<>();
            params.put("userid", userid);
            params.put("babyid", baby.getId());
            params.put("recordid", recordId);
            params.put("time", time);
            params.put("temperature", "" + temperature);
            params.put("position", "" + position);
            params.put("save", status);

            ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.monitor-service.example:8800/index/update_monitoring", new PushMonitorDataListener(this, recordId, time), new PushMonitorDataErrorListener(this));
            request.setParams(params);
            App.requestQueue.add(request);
        }

    }

    /**
     * Depends on activityManager and packageName set in onCreate. Returns false when the process
     * list is null or this package's process is not at IMPORTANCE_FOREGROUND.
     */
    public boolean isAppInForeground() {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts status "1" from handleMeasurement when a new Monitor is opened. The same demo and
     * login guard applies as for the other uploads.
     */
    public void uploadMonitoringStatus(Baby baby, String status) {
        if (!baby.isDemo() && App.isLoggedIn()) {
            Map<String, String> params = new HashMap<>();
            params.put("status", status);
            params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
            params.put("babyid", baby.getId());
            L.d("monitoring_status：" + status + ":" + baby.getId());
            ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.monitor-service.example:8800/index/monitoring_status", new MonitoringStatusListener(this), new MonitoringStatusErrorListener(this));
            request.setParams(params);
            App.requestQueue.add(request);
        }
    }


    /**
     * Initializes a reference to the local Bluetooth adapter.
     */
    public void initialize() {
        // Safe to call repeatedly: the slot array and the BluetoothManager are created only once,
        // while the adapter and the flags are refreshed on every call.
        L.e("initialize()");

        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (bluetoothContexts == null) {
            bluetoothContexts = new BluetoothContext[Constant.MAX_ONLINE_BABY];
        }
        bleSupported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            // Leaving initialized false here also leaves bluetoothAdapter unset, so connect,
            // setNotifyEnabled and disconnect refuse to act.
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                initialized = false;
                return;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            initialized = false;
            return;
        }

        initialized = true;
    }

    /**
     * Returns true when a connection attempt has started, not when the device is connected. A
     * known address reuses its GATT object through connect(); a new address takes a free slot.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        int index = findContextIndex(address);
        if (index >= 0) {
            // Previously connected device.  Try to reconnect.
            BluetoothContext ctx = bluetoothContexts[index];
            if (ctx == null || !ctx.getBluetoothGatt().connect()) {
                return false;
            }

            ctx.setConnectionState(BluetoothProfile.STATE_CONNECTING);
            return true;
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        Log.d(TAG, "Trying to create a new connection.");

        index = findFreeContextIndex();
        if (index >= 0) {
            BluetoothContext ctx = new BluetoothContext();
            ctx.setAddress(address);
            ctx.setConnectionState(BluetoothProfile.STATE_CONNECTING);
            // autoConnect is true, so Android keeps trying in the background until the device is
            // in range instead of failing fast. The slot is filled only after the GATT object
            // exists, so findContextIndex can match it right away.
            ctx.setBluetoothGatt(device.connectGatt(this, true, gattCallback));
            bluetoothContexts[index] = ctx;
        } else {
            Log.w(TAG, "Quota has been exhausted.  Unable to connect.");
            return false;
        }

        return true;
    }

    /**
     * Only asks the GATT object to disconnect. The slot and its GATT object stay in place, so a
     * later connect reuses them.
     */
    public void disconnect(String address) {
        int index = findContextIndex(address);
        if (index >= 0) {
            BluetoothContext ctx = bluetoothContexts[index];
            if (bluetoothAdapter == null || ctx.getBluetoothGatt() == null) {
                Log.w(TAG, "BluetoothAdapter not initialized");
                return;
            }

            ctx.getBluetoothGatt().disconnect();
        }
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter == null ? false : bluetoothAdapter.isEnabled();
    }

    /**
     * Returns null both when the address has no slot and when the slot has no GATT object. Callers
     * must check for null.
     */
    public List<BluetoothGattService> getServices(String address) {
        int index = findContextIndex(address);
        if (index >= 0) {
            BluetoothContext ctx = bluetoothContexts[index];
            if (ctx.getBluetoothGatt() == null) {
                Log.w(TAG, "BluetoothAdapter not initialized");
                return null;
            }

            return ctx.getBluetoothGatt().getServices();
        }

        Log.w(TAG, "BluetoothAdapter not initialized");
        return null;
    }

    /**
     * Discarding the array makes initialize allocate a new, empty set of slots, so every
     * previously known address is forgotten.
     */
    public void resetAndInitialize() {
        bluetoothContexts = null;
        initialize();
    }

    /**
     * Closes every GATT object, but the slots keep their contexts, so findContextIndex still
     * matches these addresses.
     */
    public void closeGatts() {
        for (BluetoothContext ctx : bluetoothContexts) {
            if (ctx != null && ctx.getBluetoothGatt() != null) {
                ctx.getBluetoothGatt().close();
            }
        }
    }

    public void disconnectAll() {
        for (BluetoothContext ctx : bluetoothContexts) {
            if (ctx != null && ctx.getBluetoothGatt() != null) {
                ctx.getBluetoothGatt().disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Order matters: activityManager and packageName must be set before any alarm calls
     * isAppInForeground, and the MQTT receiver is registered before MqttService starts delivering
     * messages.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        L.e("onCreate()");

        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        packageName = this.getPackageName();
        initialize();

        registerMqttReceiver();
        MqttService.start(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_launcher).setColor(getResources().getColor(R.color
                .color_primary_dark)).setContentTitle(getString
                (R.string.app_name));
        builder.setContentText(getString(R.string.monitoring_control_running));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                PopActivity.class), 0);
        builder.setContentIntent(pendingIntent);
        foregroundNotification = builder.build();

        // Runs the service in the foreground with an ongoing notification that opens PopActivity,
        // so the system keeps it alive while monitoring.
        startForeground(FOREGROUND_NOTIFICATION_ID, foregroundNotification);

        Log.d(TAG, "onCreate() executed");
    }

    @Override
    public void onDestroy() {
        L.e("onDestroy()");
        MqttService.stop(this);
        unregisterMqttReceiver();
        stopForeground(true);
    }

    /**
     * Closes every GATT connection when clients unbind, so a later bind has to call connect again
     * for each device.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        closeGatts();
        return super.onUnbind(intent);
    }
}
