/*
 * Central application object for a baby temperature monitor: onCreate opens the local database,
 * loads babies and users into static lists, sets fonts, date formats, locale and temperature unit,
 * binds the Bluetooth and sharing services, prepares the alarm, subscribes MQTT topics and starts
 * the chat SDK. Live readings from each connected device go into deviceTemps, which packs the
 * device state and temperature into one float. Local records (babies, monitors, monitor data
 * points, medical entries) carry an isSync flag, and syncPendingData pushes the rows that have not
 * been synced to the server over Volley or FinalHttp. Most members are static, so callers need
 * onCreate to have run before they use prefs, db, babies or the formats. logout clears the stored
 * account and rebuilds an empty guest database that holds only a demo baby.
 */
package net.mitalix.babykon;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Request;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.joanzapata.iconify.fonts.TypiconsModule;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.service.BluetoothLeService;
import net.mitalix.babykon.service.GattUuids;
import net.mitalix.babykon.service.SharingService;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.MD5;

public class App extends Application implements FinalDb.DbUpdateListener {

    /**
     * Set in onCreate. The static popup helpers and chat init use it to start activities and
     * services outside any Activity.
     */
    static Context appContext;

    public static FinalDb db;
    public static SharedPreferences prefs;
    public static com.android.volley.RequestQueue requestQueue;
    /**
     * Kept in step with the Baby table by loadBabies, addDemoBaby and deleteBaby. The static
     * lookups walk it and assume it is not null, so loadBabies must have run.
     */
    public static ArrayList<Baby> babies;
    public static ArrayList<User> users;
    public static String tempUnitLabel;
    public static String tempUnitName;
    /**
     * Parsed from the "temperature_format" preference. It is also used as an index into
     * Constant.TEMP_DEF, so only 0 and the Fahrenheit constant are expected.
     */
    public static int temperatureFormat;

    public static SimpleDateFormat displayDateFormat;
    public static SimpleDateFormat displayTimeFormat;
    public static SimpleDateFormat millisFormat;
    public static SimpleDateFormat opTimeFormat;

    public static Typeface bookTypeface;
    public static Typeface mediumTypeface;
    public static Typeface lcdTypeface;
    public static Typeface iconTypeface;
    public static Typeface positionTypeface;

    public static File avatarDir;
    private Vibrator vibrator;

    // 正在上传未同步的数据
    public static boolean syncing = false;

    /**
     * Side output of isLoggedIn. Each call overwrites it, and nothing else in this file reads it.
     */
    private static boolean loggedIn;

    private boolean bleBound;
    private boolean sharingBound;
    public BluetoothLeService bleService;
    public SharingService sharingService;

    private String connectedAddress;
    /**
     * Capacity is checked against Constant.MAX_ONLINE_BABY in addDevice and canAddDevice. The
     * initial capacity of 3 only sizes the map.
     */
    public HashMap<String, Float> deviceTemps = new HashMap<>(3);  // 设备地址 -> 状态 * 1000 + 温度
    public MediaPlayer alarmPlayer;

    private final ServiceConnection bleConnection = new BleServiceConnection(this);
    private final ServiceConnection sharingConnection = new SharingServiceConnection(this);

    private EMConnectionListener connectionListener;

    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PreferenceChangeListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("onCreate()");

        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);

        appContext = getApplicationContext();
        im.fir.sdk.FIR.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        Iconify.with(new FontAwesomeModule())
                .with(new TypiconsModule())
                .with(new MaterialModule())
                .with(new IoniconsModule());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);

        Fresco.initialize(appContext); // 初始化图片管理器
        // Logged-in users get a database named after their user id. When the id is empty, or
        // nobody is logged in, the shared "vzoBct" name is used, so each account keeps its data in
        // a separate database file.
        if (isLoggedIn()) {
            PackageManager pm = getPackageManager();
            PackageInfo pi = null;
            String dbName = prefs.getString("net.mitalix.babykon.user_id", "");
            dbName = TextUtils.isEmpty(dbName) ? "vzoBct" : dbName;
            try {
                pi = pm.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            L.d("pi.versionCode:" + pi.versionCode);
            // The package version code is passed as the schema version, and this object is the
            // listener, so onUpgrade receives the upgrade callback.
            db = FinalDb.create(this, dbName, false, pi.versionCode, this);
        } else {
            PackageManager pm = getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                if (pi != null) {
                    L.d("D/Debug\u00a0SQL: >>>>>> create");
                    L.d("pi.versionCode:" + pi.versionCode);
                    db = FinalDb.create(this, "vzoBct", false, pi.versionCode, this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        bookTypeface = Typeface.createFromAsset(getAssets(), "GothamRounded-Book.otf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "GothamRounded-Medium.otf");
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        lcdTypeface = Typeface.createFromAsset(getAssets(), "lcd.ttf");
        positionTypeface = Typeface.createFromAsset(getAssets(), "positon.ttf");

        displayDateFormat = new SimpleDateFormat(getString(R.string.date_format_general), Locale.getDefault());
        displayTimeFormat = new SimpleDateFormat(getString(R.string.time_format_general), Locale.getDefault());
        millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        // opTimeFormat has to exist before loadBabies runs, because addDemoBaby stamps the demo
        // baby with it. db must also be open first, since loadBabies and loadUsers both read from
        // it.
        opTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // 加载宝宝
        loadBabies();

        loadUsers();

        tempUnitLabel = getString(R.string.temp_unit_celsius);
        // The preference is stored as a string, so it is parsed here. A value that is not a number
        // throws NumberFormatException during startup.
        temperatureFormat = Integer.parseInt(prefs.getString("temperature_format", "0"));
        if (temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
            tempUnitLabel = getString(R.string.temp_unit_fahrenheit);
            tempUnitName = getString(R.string.infrared_f);
        } else {
            tempUnitLabel = getString(R.string.temp_unit_celsius);
            tempUnitName = getString(R.string.infrared_c);
        }

        // 头像保存路径
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Uses the app's external pictures directory when external storage is mounted, and
            // falls back to internal files otherwise. Avatars are saved as "<babyId>.jpg" inside
            // this folder.
            avatarDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/avatar/");
        } else {
            avatarDir = new File(getFilesDir() + "/avatar/");
        }
        if (!avatarDir.exists()) avatarDir.mkdirs();

        prefs.edit().putBoolean("high_temperature_warning", true);
        prefs.edit().putBoolean("exit_shared_key_setting_notification", true);


        // "-r" in the stored value means "follow the system". The actual language is written as
        // language + "-r" + country, for example "zh-rCN".
        String language = prefs.getString("language", ""); // 缺省使用系统语言

        // On first launch the preference is empty. It is set to "-r", and the system locale is
        // rebuilt into the same form. Example: an en_US device gives "en-rUS", which setLocale
        // splits into {"en", "US"}. The result is also saved as "defaultLanguage".
        if (TextUtils.isEmpty(language) || "-r".equals(language)) {
            if (TextUtils.isEmpty(language)) {
                prefs.edit().putString("language", "-r").commit();
            }
            language = Locale.getDefault().getLanguage() + "-r" + Locale.getDefault().getCountry();
            L.e("onCreate defaultLanguage: " + language);
            prefs.edit().putString("defaultLanguage", language).commit();
        }
        L.e("set language: " + language);
        setLocale(language.split("-r"));

        // bind background service
        bindBleService();
        // Both bind calls set their bound flags at once. unbindBleService and unbindSharingService
        // rely on those flags so they unbind only once.
        bindSharingService();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        alarmPlayer = new MediaPlayer();
        // Falls back to the system notification sound when the user has not chosen a warning
        // ringtone.
        Uri alarmTone = Uri.parse(
                prefs.getString("high_temperature_warning_ringtone", "content://settings/system/notification_sound")
        );
        try {
            alarmPlayer.setDataSource(this, alarmTone);
            // Looping makes the alarm keep sounding until stopAlarm. Playback begins through the
            // prepared listener, because startAlarm only calls prepareAsync.
            alarmPlayer.setLooping(true);
            alarmPlayer.setOnPreparedListener(new PlayFromStartListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 订阅babycheck消息
        MqttService.subscribe(this, "babycheck_message");
        if (isLoggedIn()) {  // 订阅用户ID的MD5
            MqttService.subscribe(this, MD5.getMD5(prefs.getString("net.mitalix.babykon.user_id", "").getBytes()));
            L.d("subscribe: " + MD5.getMD5(prefs.getString("net.mitalix.babykon.user_id", "").getBytes()));
        }

        //初始化环信
        EMChat.getInstance().init(appContext);
        EaseUI.getInstance().init(appContext);
        easeUI = EaseUI.getInstance();
        easeUI.setUserProfileProvider(new ProfileProviderImpl(this));

        //注册连接监听
        connectionListener = new ConnectionStateListener(this);
        // Connection and event listeners are registered before setAppInited below, so the chat SDK
        // is not marked ready until its callbacks are in place.
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        initEventListener();

        localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(appContext);

        //设置初始化已经完成
        EMChat.getInstance().setAppInited();
    }

    EaseUI easeUI;
    private android.support.v4.content.LocalBroadcastManager localBroadcastManager;

    /**
     * Both methods pass straight through to EaseUI's activity stack. They need easeUI, which is
     * set near the end of onCreate.
     */
    public void pushActivity(Activity activity) {
        easeUI.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    /**
     * Lower four bits of byte 3 of a device packet. Example: 0x57 gives 7.
     */
    public static byte getLowNibble(byte[] value) {
        return (byte) (value[3] & 0x0f);
    }

    /**
     * Whole degrees come from byte 3's neighbour, byte 2 (a signed byte), and the tenths digit
     * from the high nibble of byte 3. Example: value[2]=36 and value[3]=0x57 give 36 + 5/10 =
     * 36.5, plus Constant.TEMP_DEVIATION. Results below TEMP_DEF[0] are raised to that floor.
     */
    public static float getTemperature(byte[] value) {
        float temp = value[2] + (value[3] >> 4 & 0x0f) / 10f;
        temp += Constant.TEMP_DEVIATION;
        if (temp < Constant.TEMP_DEF[0])
            return Constant.TEMP_DEF[0];
        else
            return temp;
    }

    /**
     * Sorts the accelerometer bytes 4 to 6 into a posture code. One axis must be beyond ±30 while
     * the other two stay within ±30, and the first matching branch wins. Example: (5, 50, -10)
     * gives 5. When no single axis dominates, for example (40, 40, 0), result keeps its initial 0,
     * the same code the last branch returns.
     */
    public static byte getPosition(byte[] value) {
        byte result = 0;
        byte x = value[4];
        byte y = value[5];
        byte z = value[6];
        L.i("position = (" + x + ", " + y + ", " + z + ")");
        if (Math.abs(x) <= 30 && y > 30 && Math.abs(z) <= 30) {
            L.i("倒");
            result = 5;
        } else if (Math.abs(x) <= 30 && y < -30 && Math.abs(z) <= 30) {
            L.i("坐");
            result = 4;
        } else if (x > 30 && Math.abs(y) <= 30 && Math.abs(z) <= 30) {
            L.i("躺");
            result = 3;
        } else if (x < -30 && Math.abs(y) <= 30 && Math.abs(z) <= 30) {
            L.i("趴");
            result = 2;
        } else if (Math.abs(x) <= 30 && Math.abs(y) <= 30 && z < -30) {
            L.i("左");
            result = 1;
        } else if (Math.abs(x) <= 30 && Math.abs(y) <= 30 && z > 30) {
            L.i("右");
            result = 0;
        }
        return result;
    }

    /**
     * Expects the pieces of a "-r" split. A value with no "-r" gives a one-element array and an
     * empty country. Changing the process default locale as well as the resources means date
     * formats created later pick it up too.
     */
    void setLocale(String[] lang) {
        String language = lang[0];
        String country = lang.length > 1 ? lang[1] : "";
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                null);
    }

    /**
     * Needs prefs, so it cannot be called before onCreate. Both the stored user id and the
     * password must be non-empty. Either one being empty counts as logged out.
     */
    public static boolean isLoggedIn() {
        String userID = prefs.getString("net.mitalix.babykon.user_id", "");
        loggedIn = !TextUtils.isEmpty(prefs.getString("net.mitalix.babykon.user_password", "")) &&
                !TextUtils.isEmpty(userID);
        return loggedIn;
    }

    /**
     * Reads Toolbar's private title view by reflection. getDeclaredField searches only the exact
     * runtime class, so a Toolbar subclass, or a toolbar whose title view has not been created
     * yet, is left unchanged without an error.
     */
    static public void applyToolbarFont(Toolbar toolbar) {
        TextView titleView = null;
        try {
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            titleView = (TextView) titleField.get(toolbar);

        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        if (titleView != null) {
            titleView.setTypeface(mediumTypeface);
        }

    }

    /**
     * Keeps a device address tied to one baby. Every other baby holding the same address has it
     * cleared, and the baby with babyId is skipped. The change is made only in memory and is not
     * saved to db here.
     */
    public static void clearDeviceAddress(String babyId, String address) {
        for (Baby baby : babies) {
            if (baby.getId().equals(babyId)) continue;
            if (TextUtils.isEmpty(baby.getDeviceAddress())) continue;
            if (baby.getDeviceAddress().equals(address)) {
                baby.setDeviceAddress("");
            }
        }
    }

    protected EMEventListener eventListener = null;

    /**
     * 注册环信事件监听
     */
    protected void initEventListener() {
        eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    // 显示帐号在别处登录的提示
    protected void showConflictPopup() {
        Intent intent = new Intent(appContext, PopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        appContext.startActivity(intent);
    }

    protected void showAccountRemovedPopup() {
        Intent intent = new Intent(appContext, PopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        appContext.startActivity(intent);
    }

    /**
     * Linear scan of babies that returns the first match. An empty or null address, or no match,
     * gives null, and callers must handle that.
     */
    public static Baby getBabyByDeviceAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            for (Baby baby : babies) {
                if (address.equals(baby.getDeviceAddress())) {
                    return baby;
                }
            }
        }
        return null;
    }

    public static Baby getBabyByGroupId(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            for (Baby baby : babies) {
                if (groupId.equals(baby.getEMGroupId())) {
                    return baby;
                }
            }
        }
        return null;
    }

    public static Baby getBabyById(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (Baby baby : babies) {
                if (id.equals(baby.getId())) {
                    return baby;
                }
            }
        }
        return null;
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. bleService itself is filled in
     * through bleConnection, so it stays null until the connection callback arrives.
     */
    public void bindBleService() {
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        bindService(gattServiceIntent, bleConnection, BIND_AUTO_CREATE);
        bleBound = true;
    }

    /**
     * Turns on notifications only for characteristics whose UUID string equals
     * GattUuids.temperatureCharacteristicUuid. Requires bleService to be connected. A null service
     * list means nothing is subscribed and the method returns quietly.
     */
    public void subscribeDevice(String address) {
        List<BluetoothGattService> list= bleService.getServices(address);
        if(list == null){
            return;
        }
        for (BluetoothGattService s : list) {
            L.v("service: " + s.getUuid());
            List<BluetoothGattCharacteristic> ccList = s.getCharacteristics();
            for (BluetoothGattCharacteristic c : ccList) {
                L.v("chara: " + c.getUuid());
                if (GattUuids.temperatureCharacteristicUuid.equals(c.getUuid().toString())) {
                    bleService.setNotifyEnabled(address, c, true);
                }
            }
        }
    }

    /**
     * The bleBound guard makes a second call a no-op. bleService must be non-null here, because
     * stopSelf is called on it after unbinding.
     */
    public void unbindBleService() {
        if (bleBound) {
            unbindService(bleConnection);
            bleBound = false;
            bleService.stopSelf();
        }
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    public void bindSharingService() {
        Intent sharingServiceIntent = new Intent(this, SharingService.class);
        bindService(sharingServiceIntent, sharingConnection, BIND_AUTO_CREATE);
        sharingBound = true;
    }

    /**
     * Refuses a new device once MAX_ONLINE_BABY entries exist. The size test runs before put, so
     * re-adding an address already present fails when the map is full. When the map is not full,
     * it resets that address to TEMP_DEF[0] with state 0.
     */
    public boolean addDevice(String address) {
        if (deviceTemps.size() >= Constant.MAX_ONLINE_BABY) return false;
        float initialTemp = 0.0f;
        initialTemp += Constant.TEMP_DEF[0]; // kept in Celsius, like every reading put here
        deviceTemps.put(address, initialTemp);
        return true;
    }

    /**
     * Packs the state into the thousands. Example: temp 36.5 with state 2 is stored as 2036.5.
     * getDeviceTemp then returns 2036.5 % 1000 = 36.5, and getDeviceState returns (int)(2036.5 /
     * 1000) = 2.
     */
    public void putDeviceTemp(String address, float temp, int state) {
        temp += state * 1000;
        deviceTemps.put(address, temp);
    }

    /**
     * An unknown address or an empty map gives the default for the current unit,
     * TEMP_DEF[temperatureFormat]. addDevice instead seeds new entries with TEMP_DEF[0].
     */
    public float getDeviceTemp(String address) {
        if (deviceTemps.size() > 0) {
            Float temp = deviceTemps.get(address);
            if (temp == null)
                return Constant.TEMP_DEF[temperatureFormat];
            else
                return temp % 1000;
        } else {
            return Constant.TEMP_DEF[temperatureFormat];
        }
    }

    /**
     * An unknown address or an empty map reports state 0, the same value a freshly added device
     * has.
     */
    public int getDeviceState(String address) {
        if (deviceTemps.size() > 0) {
            Float value = deviceTemps.get(address);
            return (value == null) ? 0 : (int) (value / 1000);
        } else {
            return 0;
        }
    }

    /**
     * Unbinding alone does not stop a service that was also started, so stopService is called as
     * well. The sharingBound guard makes repeat calls harmless.
     */
    public void unbindSharingService() {
        if (sharingBound) {
            unbindService(sharingConnection);
            sharingBound = false;
            stopService(new Intent(this, SharingService.class));
        }
    }

    /**
     * prepareAsync is only requested when nothing is playing. Its exceptions are swallowed, for
     * example when a prepare is already pending. Vibration repeats from index 2 of the pattern, so
     * after the first pass it cycles 100 ms off and 400 ms on until cancel.
     */
    public void startAlarm() {
        if (!alarmPlayer.isPlaying()) {
            try {
                alarmPlayer.prepareAsync();
            } catch (Exception ignored) {
            }
        }
        if (prefs.getBoolean("high_temperature_warning_vibrate", true)) {
            long[] pattern = {100, 400, 100, 400};   // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, 2);
        }
    }

    /**
     * stop() moves the MediaPlayer into the stopped state, from which the next startAlarm can call
     * prepareAsync again. Vibration is cancelled only while the vibrate preference is on.
     */
    public void stopAlarm() {
        if (alarmPlayer.isPlaying()) {
            alarmPlayer.stop();
        }
        if (prefs.getBoolean("high_temperature_warning_vibrate", true)) {
            vibrator.cancel();
        }
    }

    /**
     * Marks the linked baby DISCONNECTED, if one exists, and drops the reading. This frees a slot
     * for addDevice and canAddDevice.
     */
    public void removeDevice(String address) {
        final Baby baby = getBabyByDeviceAddress(address);
        if (baby != null) {
            baby.setState(BabyState.DISCONNECTED);
        }
        deviceTemps.remove(address);
    }

    public boolean canAddDevice() {
        return deviceTemps.size() < Constant.MAX_ONLINE_BABY;
    }

    public boolean hasDevices() {
        return deviceTemps.size() > 0;
    }

    public void loadUsers() {
        // findAll's result is cast to ArrayList. getUserByPhone iterates this list directly.
        users = (ArrayList<User>) db.findAll(User.class);
    }

    /**
     * Guarantees a non-empty list: a null result becomes an empty list, and an empty list gets a
     * demo baby. When logged in, each baby id, including the demo's, becomes an MQTT topic.
     */
    public void loadBabies() {
        babies = (ArrayList<Baby>) db.findAll(Baby.class);
        if (babies == null) babies = new ArrayList<>();
        if (babies.size() == 0) {
            addDemoBaby();
        }
        if (isLoggedIn()) {
            for (Baby baby : babies) {
                L.d("APPzz订阅：" + baby.getId());
                MqttService.subscribe(this, baby.getId());
            }
        }
    }

    /**
     * The demo baby gets a random UUID, so each call creates a separate record. It is saved to db
     * first and then appended to the in-memory list, so both stay in step. The owner is set only
     * when someone is logged in.
     */
    public void addDemoBaby() {
        // 添加演示宝宝
        Baby demo = new Baby(UUID.randomUUID().toString(), getString(R.string.demo_baby));
        demo.setIsDemo(true);
        demo.setOpTime(opTimeFormat.format(new Date()));
        if (isLoggedIn()) {
            demo.setBabyUser(prefs.getString("net.mitalix.babykon.user_id", ""));
        }
        db.save(demo);
        babies.add(demo);
    }

    public void deleteBaby(Baby baby) {
        // The avatar is removed by its "<id>.jpg" name. delete's result is ignored, so a missing
        // file is fine.
        File avatarFile = new File(avatarDir, baby.getId() + ".jpg");
        avatarFile.delete();

        // The loop stops right after the remove, because iterating on after changing the
        // list can throw ConcurrentModificationException.
        for (Baby b : babies) {
            if (b.getId().equals(baby.getId())) {
                babies.remove(b);
                break;
            }
        }

        // A demo baby is added whenever the last baby is removed, so the list never ends
        // up empty.
        if (babies.size() == 0) {
            addDemoBaby();
        }
        //删除数据库内药物数据
        db.deleteByWhere(Medical.class, "baby_id='" + baby.getId() + "'");
        //先查出监测记录，再删除数据库内监测数据
        List<Monitor> monitors = db.findAllByWhere(Monitor.class, "baby_id='" + baby.getId() + "'");
        // The monitor list was read before this delete, because its record ids are needed
        // below.
        db.deleteByWhere(Monitor.class, "baby_id='" + baby.getId() + "'");
        //删除数据库内监测数据点数据
        for (Monitor monitor : monitors) {
            // MonitorData rows carry no baby id. They are matched through each removed
            // monitor's record id, which their monitor_start_time column holds.
            db.deleteByWhere(MonitorData.class, "monitor_start_time='" + monitor.getRecordid() + "'");
        }
        // The baby row is deleted last, after its medical, monitor and data-point rows.
        db.delete(baby);
    }

    public void startObserveTimer(Baby baby) {
        // 900000 ms is 15 minutes. The same value is passed for both timer arguments.
        new ObserveTimer(this, 900000L, 900000L, baby).start();
    }

    /**
     * Only real (non-demo), locally known babies are sent, and only while logged in. Otherwise
     * nothing is queued and the record stays unsynced. recordid is passed to the response listener
     * so it can mark the matching record.
     */
    public void uploadMonitor(String babyid, final String recordid) {
        Baby baby = babyid == null ? null : App.getBabyById(babyid);
        if (baby != null && !baby.isDemo() && isLoggedIn()) {
            L.d("addMonitor");
            String userid = prefs.getString("net.mitalix.babykon.user_id", "");
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            map.put("babyid", babyid);
            map.put("recordid", recordid);
            final String urlNewMonitoring = "https://api.appserver.example:8800/index/new_monitoring";
            com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                    Request.Method.POST,
                    urlNewMonitoring,
                    new NewMonitorResponseListener(this, recordid),
                    new NewMonitorErrorListener(this)
            );
            request.setParams(map);
            requestQueue.add(request);
        }
    }

    /**
     * Uses the same gate as uploadMonitor. The looked-up Monitor is only logged. The request
     * carries the data point's record id, time, value and position as strings.
     */
    public void uploadMonitorData(MonitorData monitorData)
    {
        Baby baby = monitorData.getBabyid() == null? null : App.getBabyById(monitorData.getBabyid());
        if (baby != null && !baby.isDemo() && isLoggedIn()) {
            L.d("addMonitorData2");
            Monitor monitor = db.findWithManyToOneById(monitorData.getRecordid(), Monitor.class);
            L.d("withManyToOneById" + (monitor == null));
            String userid = prefs.getString("net.mitalix.babykon.user_id", "");
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            map.put("babyid", monitorData.getBabyid());
            map.put("recordid", monitorData.getRecordid());
            map.put("time", monitorData.getTime());
            map.put("temperature", monitorData.getValue() + "");
            map.put("position", monitorData.getPosition() + "");

            final String urlUpdateMonitoring = "https://api.appserver.example:8800/index/update_monitoring";
            com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                    Request.Method.POST,
                    urlUpdateMonitoring,
                    new PushMonitorDataResponseListener(this, monitorData),
                    new PushMonitorDataErrorListener(this)
            );
            request.setParams(map);
            requestQueue.add(request);
        }
    }


    /**
     * The temperature is always sent through getTemperatureC, whatever display unit is chosen. The
     * response listener receives the medical object so the result can be applied to it.
     */
    public void uploadMedical(Medical medical) {
        Baby baby = App.getBabyById(medical.getBabyid());
        if (baby != null && !baby.isDemo() && isLoggedIn()) {
            Map<String, String> map = new HashMap<>();
            map.put("medical_id", medical.getMedical_id());
            map.put("babyid", medical.getBabyid());
            map.put("userid", prefs.getString("net.mitalix.babykon.user_id", ""));
            map.put("temperature", medical.getTemperatureC() + "");
            map.put("physical", medical.getPhysicalTreatment());
            map.put("drug", medical.getDrugTreatment());
            map.put("time", medical.getTime());
            String urlMedicalAdd = "https://api.appserver.example:8800/index/medical_add";
            com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                    Request.Method.POST,
                    urlMedicalAdd,
                    new MedicalAddResponseListener(this, medical),
                    new MedicalAddErrorListener(this)
            );
            request.setParams(map);
            requestQueue.add(request);
        }
    }

    /**
     * Walks each table for rows with isSync='0' (demo babies excluded) and queues one upload per
     * row, in order: babies, monitors, data points, medical. The requests run asynchronously, so
     * syncing is cleared once they are queued, not when the server answers. A second call can
     * therefore queue the same rows again.
     */
    public void syncPendingData() {
        if (!syncing) {
            syncing = true;
            List<Baby> pendingBabies = db.findAllByWhere(Baby.class, "isSync='0' and isDemo='0'");
            if (pendingBabies != null && pendingBabies.size() > 0) {
                for (Baby baby : pendingBabies) {
                    L.d("未同步数据" + baby.getName());
                    uploadBaby(baby);
                }
            }
            List<Monitor> monitors = db.findAllByWhere(Monitor.class, "isSync='0'");
            L.d("上传监控档案" + monitors.size());
            if (monitors != null && monitors.size() > 0) {
                for (Monitor monitor : monitors) {
                    uploadMonitor(monitor.getBabyid(), monitor.getRecordid());
                }
            }
            List<MonitorData> pendingData = db.findAllByWhere(MonitorData.class, "isSync='0'");
            L.d("上传监控记录" + pendingData.size());
            if (pendingData != null && pendingData.size() > 0) {
                for (MonitorData data : pendingData) {
                	 uploadMonitorData(data);
                }
            }
            List<Medical> pendingMedicals = db.findAllByWhere(Medical.class, "isSync='0'");
            L.d("上传医疗记录" + pendingMedicals.size());
            if (pendingMedicals != null && pendingMedicals.size() > 0) {
                for (Medical medical : pendingMedicals) {
                    uploadMedical(medical);
                }
            }

            syncing = false;
        }
    }

    /**
     * Multipart upload through FinalHttp. img_update tells the server whether an avatar file is
     * attached: "1" when "<id>.jpg" exists, "0" otherwise. BabySaveCallBack receives the baby so
     * it can act on this record.
     */
    private void uploadBaby(final Baby baby) {
        File file = new File(avatarDir, baby.getId() + ".jpg");
        String img_update = "0";
        if (file.exists()) {
            img_update = "1";
        }
        AjaxParams params = new AjaxParams();
        params.put("userid", prefs.getString("net.mitalix.babykon.user_id", ""));  // 添加请求参数
        params.put("name", baby.getName()); // 添加请求参数
        params.put("gender", baby.isMale() ? "1" : "0");  // 添加请求参数
        params.put("babyid", baby.getId());  // 添加请求参数
        L.d("img_update:" + img_update);
        L.d("babyidzz:" + baby.getId());
        try {
            if (img_update.equals("1")) {
                params.put("img_update", "1"); // 添加请求参数
                params.put("avatar", file); // 添加请求参数
            } else {
                params.put("img_update", "0"); // 添加请求参数
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FinalHttp finalHttp = new FinalHttp();
        final String urlAddBaby = "https://api.appserver.example:8800/index/add_baby";
        finalHttp.post(urlAddBaby, params, new BabySaveCallBack(this, baby));
    }

    /**
     * Returns the first user with the exact phone, or null for empty input or no match. Requires
     * loadUsers to have run.
     */
    public static User getUserByPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            for (User user : users) {
                if (phone.equals(user.getPhone())) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Static, so its listeners get no App reference. It sends the stored user id, which is empty
     * when logged out.
     */
    public static void fetchBabyList() {
        Map<String, String> map;
        map = new HashMap<>();
        map.put("userid", prefs.getString("net.mitalix.babykon.user_id", ""));
        final String urlFetchBabyList = "https://api.appserver.example:8800/index/baby_list";
        com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                Request.Method.POST,
                urlFetchBabyList,
                new GetBabyResponseListener(),
                new GetBabyErrorListener()
        );
        request.setParams(map);
        requestQueue.add(request);
    }

    /**
     * Asks the server about a baby id. The result goes to AddUserResponseListener, and errors are
     * passed to NoOpErrorListener.
     */
    public void checkHaveBaby(Baby baby) {
        Map<String, String> map = new HashMap<>();
        map.put("babyid", baby.getId());
        final String urlHaveBaby = "https://api.appserver.example:8800/index/have_baby";
        com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                Request.Method.POST,
                urlHaveBaby,
                new AddUserResponseListener(this),
                new NoOpErrorListener(this)
        );
        request.setParams(map);
        requestQueue.add(request);
    }

    /**
     * Same request as checkHaveBaby, but the listener also receives the chat message and baby so
     * the reply can be tied to that message.
     */
    public void handleHaveBabyMessage(Baby baby, EMMessage message) {
        if (baby == null) return; // a group with no local baby: there is no baby to ask about
        Map<String, String> map = new HashMap<>();
        map.put("babyid", baby.getId());
        final String urlHaveBaby = "https://api.appserver.example:8800/index/have_baby";
        com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(
                Request.Method.POST,
                urlHaveBaby,
                new AddUserNotifyResponseListener(this, message, baby),
                new SilentErrorListener(this)
        );
        request.setParams(map);
        requestQueue.add(request);
    }


    /**
     * Requires onCreate to have set easeUI.
     */
    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * Releases what onCreate acquired: both service bindings, the preference listener, and any
     * running alarm or vibration.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        L.e("onTerminate()");

        unbindBleService();
        unbindSharingService();
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        stopAlarm();
    }

    /**
     * Receives the version change for the database opened in onCreate. No migration steps run
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * The MQTT topic must be unsubscribed before the user id is cleared, because the topic is
     * derived from that id. The chat logout runs synchronously first.
     */
    public void logout() {
        EMChatManager.getInstance().logout();//此方法为同步方法
        MqttService.unsubscribeUser(this, MD5.getMD5(prefs.getString("net.mitalix.babykon.user_id", "").getBytes()));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("net.mitalix.babykon.user_id", "");
        editor.putString("net.mitalix.babykon.user_phone", "");
        editor.putString("net.mitalix.babykon.user_password", "");
        editor.putString("net.mitalix.babykon.user_role", "");
        editor.putString("net.mitalix.babykon.user_avatar_id", "");
        editor.commit();

        // The account's database is dropped. The guest "vzoBct" database is then opened and
        // dropped too, so the next step starts from an empty store.
        db.dropDb();
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            if (pi != null) {
                db = FinalDb.create(
                        appContext,
                        "vzoBct",
                        false,
                        pi.versionCode,
                        null
                );
                db.dropDb();
                // addDemoBaby saves to the new db. babies is then reloaded from that db, so it
                // ends up holding only the demo baby. Other parts of the app learn about the
                // change through the LOGOUT event posted below.
                addDemoBaby();
                babies = (ArrayList<Baby>) db.findAll(Baby.class);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.LOGOUT));
    }

}
