/*
 * Robolectric tests that drive the baby-thermometer app end to end. Thermometer objects advertise
 * and send readings over Bluetooth, while an HTTP backend and an MQTT broker answer the app as
 * other phones would. Each test creates its own users and babies through post, logs in with
 * logInAndSelect, and binds a thermometer with bind, which is pick followed by a wait for state 3.
 * It then checks screen text, database rows, server answers and MQTT traffic. The only state the
 * helpers share is the subscription set, which the @Before hook fills from the broker. Results,
 * intents and broadcasts that the system would deliver are handed back by hand.
 */
package net.mitalix.babykon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.ui.LoginActivity;
import net.mitalix.babykon.ui.MedicalEditActivity;
import net.mitalix.babykon.ui.MonitorActivity;
import net.mitalix.babykon.ui.MonitorDetailActivity;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.ui.RippleDeviceScanActivity;
import net.mitalix.babykon.ui.SimpleHistoricalActivity;
import net.mitalix.babykon.ui.WarningActivity;
import net.mitalix.babykon.utils.MD5;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import thermometer.Thermometer;

@RunWith(RobolectricTestRunner.class)
public class MonitoringJobsTest {
    /**
     * Static, so it outlives a single test, and nothing ever clears it. A later wait can therefore
     * be met by an earlier test's subscription, which is why each test uses its own baby ids and
     * phone numbers. Broker threads write it while the test thread reads it, hence a concurrent
     * set.
     */
    static final Set<String> subscribed = ConcurrentHashMap.newKeySet(); // topics the broker has taken subscriptions to
    /**
     * The broker instance the intercept handler was last attached to. It is compared by identity.
     */
    static io.moquette.broker.Server watched;

    @Before
    public void watchSubscriptions() {
        // Attaches at most one handler per broker object. Running @Before again against the same
        // broker would otherwise stack one more handler for every test.
        if (watched == HostApp.broker) return;
        watched = HostApp.broker;
        watched.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "subscriptions"; }
            // Errors from the broker's session loop are ignored, so they can't end a test.
            @Override public void onSessionLoopError(Throwable error) { }
            // Stores the topic filter exactly as the client sent it. Waits must therefore use the
            // same string, such as a bare baby id or the MD5 of a user id.
            @Override public void onSubscribe(InterceptSubscribeMessage message) { subscribed.add(message.getTopicFilter()); }
        });
    }

    @Test
    public void scanBindsAThermometerToTheSelectedBabyOnceBluetoothIsOn() {
        // Starts from the fresh app's first baby, without logging in.
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        closeDrawer(pop);

        // With the adapter still off, the connect item shows a dialog instead of starting a scan.
        shadowOf(pop).clickMenuItem(R.id.action_connect); // Bluetooth is off: the app asks to turn it on
        assertEquals("蓝牙未开启", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("蓝牙已关闭，点击“添加”打开蓝牙。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button asks the system to enable Bluetooth through startActivityForResult.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult enable = shadowOf(pop).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // No system activity runs under Robolectric, so the test turns the adapter on itself and
        // then returns RESULT_OK. If the adapter were still off, the app would not go on to the
        // scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(pop).receiveResult(enable.intent, Activity.RESULT_OK, null);
        bind(pop, baby, new Thermometer("00:11:22:33:AA:01", "Thermo 01"));

        // The address must be on the in-memory baby and also in the stored row. This shows the
        // bind reached the database and not just the object.
        assertEquals("00:11:22:33:AA:01", baby.getDeviceAddress());
        assertEquals("00:11:22:33:AA:01", App.db.findById(baby.getId(), Baby.class).getDeviceAddress());
        assertEquals(pop.getString(R.string.bind_accompish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachReadingShowsIsSavedUploadedAndRelayedToTheSharers() throws Exception {
        // Two users: the owner whose phone measures, and a sharer who later follows the same baby.
        String owner = signUp("13900080001"), sharer = signUp("13900080002");
        post("add_baby", "userid", owner, "babyid", "b8-live", "name", "Live", "gender", "1", "img_update", "0");
        PopActivity pop = Start.launch();
        Baby baby = logInAndSelect(pop, "13900080001", "b8-live");
        // The share message goes to the owner's user topic. Publishing it before the app has
        // subscribed would lose it, and isSharing would never turn true.
        HostApp.await(() -> subscribed.contains(MD5.getMD5(owner.getBytes()))); // the owner's user topic
        post("share", "userid", sharer, "babyid", "b8-live", "share_user_id", owner); // the sharer scans the QR code
        HostApp.await(baby::isSharing);
        // Subscribes as the sharer before any reading is sent, so none of the relayed messages is
        // missed.
        List<String> relayed = listen("b8-live"); // the sharer's phone
        Thermometer thermometer = new Thermometer("00:11:22:33:AA:02", "Thermo 02");
        bluetooth(true);
        bind(pop, baby, thermometer);

        // Sending 37.0 shows 36.0: the shown value is one degree lower. The last three numbers are
        // the axes. Here (0, 0, -40) means left, matching the second case in the position-decoding
        // test.
        thermometer.send(37.0f, 4, 0, 0, -40); // 36.0 after the device's deviation, lying on the left
        HostApp.await(() -> mainTemperature(pop).equals("36.0" + App.tempUnitLabel));
        assertEquals("左", ((TextView) pop.findViewById(R.id.position)).getText().toString());
        tap(pop.findViewById(R.id.pop_monitor));
        MonitorActivity monitor = HostApp.next(MonitorActivity.class);
        // Two readings within the same second would carry the same time and could not be told
        // apart. One second of sleep keeps them distinct on the chart, in the rows and on the
        // server.
        Thread.sleep(1000); // readings are seconds apart (their time, to the second, tells them apart)
        // Axes (0, 40, 0) decode as position 5, upside down.
        thermometer.send(37.4f, 3, 0, 40, 0); // 36.4, upside down
        // Waits for both sides at once: four messages on the sharer's topic and two readings
        // stored on the server for this session. post wraps every failure in an unchecked
        // exception, so it can run inside the lambda.
        HostApp.await(() -> relayed.size() == 4 && post("monitoring_data", "recordid",
                baby.getCurMonitor().getRecordid()).optJSONArray("monitoring_data").length() == 2);

        assertEquals("36.4" + App.tempUnitLabel, mainTemperature(pop));
        assertEquals("倒", ((TextView) pop.findViewById(R.id.position)).getText().toString());
        LineChart chart = (LineChart) monitor.findViewById(R.id.chart);
        // Index 1 is the second point, the reading sent after the monitor screen opened.
        assertEquals(36.4f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(1).getVal(), 0.01f);
        List<MonitorData> saved = HostApp.rows(MonitorData.class, d -> d.getRecordid().equals(baby.getCurMonitor().getRecordid()));
        assertEquals(2, saved.size());
        assertEquals(36.4f, saved.get(1).getValue(), 0.01f);
        // Rows keep the position code (5, upside down), not the label shown on screen.
        assertEquals(5, saved.get(1).getPosition());
        assertTrue(relayed.toString(), relayed.toString().contains("'action':'new_monitoring'"));
        // The relayed JSON uses single quotes, so the test searches for the literal text as the
        // app writes it.
        assertTrue(relayed.toString(), relayed.toString().contains("'temperature':'36.4', 'position':'5'"));
        // The server must also record that monitoring is on for this baby ("1").
        assertEquals("1", post("monitoring", "babyid", "b8-live").getJSONObject("monitoring").getString("monitoring_status"));
    }

    @Test
    public void theMainScreenFollowsDisconnectReconnectAndBluetoothAndReportsTheStatus() throws Exception {
        String owner = signUp("13900080011");
        post("add_baby", "userid", owner, "babyid", "b8-link", "name", "Link", "gender", "0", "img_update", "0");
        PopActivity pop = Start.launch();
        Baby baby = logInAndSelect(pop, "13900080011", "b8-link");
        Thermometer thermometer = new Thermometer("00:11:22:33:AA:03", "Thermo 03");
        bluetooth(true);
        bind(pop, baby, thermometer);
        // One reading makes the app start a session, which in turn sets the server's monitoring
        // status to "1".
        thermometer.send(37.0f, 4, 0, 0, 40);
        HostApp.await(() -> monitoringStatus("b8-link").equals("1"));

        shadowOf(pop).clickMenuItem(R.id.action_disconnect);
        // Confirms the disconnect dialog. State 0 and server status "0" must both follow.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        HostApp.await(() -> baby.getState() == 0 && monitoringStatus("b8-link").equals("0"));
        assertEquals("--", mainTemperature(pop));
        assertEquals(pop.getString(R.string.disconnect_accompish), ShadowToast.getTextOfLatestToast());
        // A bound baby reconnects to its stored address from the connect item, so no scan screen
        // is opened.
        shadowOf(pop).clickMenuItem(R.id.action_connect); // the bound thermometer again, without a scan
        HostApp.await(() -> baby.getState() == 3);

        // A link dropped by the device, unlike a disconnect chosen by the user, puts the baby in
        // state 1. The toolbar then shows the reconnecting title until comeBack restores state 3.
        thermometer.leave();
        HostApp.pump();
        assertEquals(1, baby.getState());
        assertEquals(pop.getString(R.string.bind_reconnecting), title(pop));
        thermometer.comeBack();
        HostApp.await(() -> baby.getState() == 3);

        // Turning Bluetooth off drops the link to state 0 at once, with no waiting, and shows the
        // dialog asking to turn it on. Turning it back on must restore the link without any scan.
        bluetooth(false);
        assertEquals(0, baby.getState());
        assertEquals(pop.getString(R.string.add_bluetooth_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        bluetooth(true);
        HostApp.await(() -> baby.getState() == 3);
    }

    @Test
    public void aReadingOverTheAlarmLineRingsAndTheWarningsButtonsDoTheirPart() {
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        App app = (App) pop.getApplication();
        Thermometer thermometer = new Thermometer("00:11:22:33:AA:04", "Thermo 04");
        bluetooth(true);
        bind(pop, baby, thermometer);

        // 39.5 sent is 38.5 shown, above the 37.2 line. One pump is enough for the warning screen
        // to be started.
        thermometer.send(39.5f, 4, 0, 0, 40); // 38.5, over the default line 37.2
        HostApp.pump();
        WarningActivity warning = HostApp.next(WarningActivity.class);
        assertEquals(warning.getString(R.string.CurrentTemp, 38.5f),
                ((TextView) warning.findViewById(R.id.CurrentTemp)).getText().toString());
        // The warning rings in two ways, sound and vibration, and both are checked.
        assertTrue(app.alarmPlayer.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Choosing to treat the fever stops the sound and puts the baby under observation. It also
        // opens the medical record editor with the temperature that rang.
        warning.findViewById(R.id.MedicalDealButton).performClick();
        HostApp.pump();
        assertFalse(app.alarmPlayer.isPlaying());
        assertTrue(baby.isObserve());
        Intent medical = shadowOf(warning).getNextStartedActivity();
        assertEquals(MedicalEditActivity.class.getName(), medical.getComponent().getClassName());
        assertEquals(38.5f, medical.getFloatExtra("temperature", 0), 0.01f);
        // Returning RESULT_OK from the editor makes the warning screen finish itself.
        shadowOf(warning).receiveResult(medical, Activity.RESULT_OK, null); // the record is saved
        assertTrue(warning.isFinishing());
        // The finished warning screen is destroyed by hand, so it can't take part in the next
        // reading.
        destroy(warning);
        // 40.5 sent is 39.5 shown. It is over the line, but the baby is under observation, so no
        // screen may be started.
        thermometer.send(40.5f, 4, 0, 0, 40); // watched: no alarm
        HostApp.pump();
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Moving the clock on 15 minutes is expected to end the observation. The next reading
        // rings again.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES); // the watch ends
        thermometer.send(41.5f, 4, 0, 0, 40);
        HostApp.pump();
        // The warning screen is created under a locale that writes decimals with a comma. The
        // temperature extra must still come through as 40.5.
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a phone writing decimals with a comma
        try {
            warning = HostApp.next(WarningActivity.class);
        } finally {
            // Put back in finally, so a failure here can't leave later tests running under the
            // German locale.
            java.util.Locale.setDefault(java.util.Locale.CHINA);
        }
        assertEquals(40.5f, warning.getIntent().getFloatExtra("temperature", 0), 0.01f);
        warning.findViewById(R.id.ObserveButton).performClick();
        HostApp.pump();
        assertTrue(baby.isObserve());
        assertTrue(warning.isFinishing());
        // The observe button finishes the warning with result code 1, and the baby stays under
        // observation.
        assertEquals(1, shadowOf(warning).getResultCode());
    }

    @Test
    public void historyListsLocalAndServerSessionsAndShowsOnesReadings() throws Exception {
        String owner = signUp("13900080021");
        post("add_baby", "userid", owner, "babyid", "b8-hist", "name", "Hist", "gender", "1", "img_update", "0");
        // a session recorded on another phone of the family
        post("new_monitoring", "userid", owner, "babyid", "b8-hist", "recordid", "r8-hist");
        // Two readings of a session that exists only on the server. Their higher value, 38.1, is
        // what the detail screen must report as the highest.
        for (String[] reading : new String[][]{{"2026-01-02 03:04:05", "37.5"}, {"2026-01-02 03:04:10", "38.1"}}) {
            post("update_monitoring", "userid", owner, "babyid", "b8-hist", "recordid", "r8-hist", "time", reading[0],
                    "temperature", reading[1], "position", "3");
        }
        // A second server session whose only reading holds a temperature that is not a number.
        post("new_monitoring", "userid", owner, "babyid", "b8-hist", "recordid", "r8-bad"); // one reading unreadable
        post("update_monitoring", "userid", owner, "babyid", "b8-hist", "recordid", "r8-bad", "time", "2026-01-03 03:04:05",
                "temperature", "high", "position", "3");
        PopActivity pop = Start.launch();
        Baby baby = logInAndSelect(pop, "13900080021", "b8-hist");
        Thermometer thermometer = new Thermometer("00:11:22:33:AA:05", "Thermo 05");
        bluetooth(true);
        bind(pop, baby, thermometer);
        // A third session, made on this phone, so the list must merge local and server sessions
        // into a count of 3.
        thermometer.send(37.0f, 4, 0, 0, 40); // a session recorded here
        HostApp.pump();

        tap(pop.findViewById(R.id.pop_historical));
        SimpleHistoricalActivity history = HostApp.next(SimpleHistoricalActivity.class);
        ListView sessions = (ListView) history.findViewById(R.id.monitor_list);
        // The adapter is checked for null first because it is set only after the server's sessions
        // arrive.
        HostApp.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        session(history, "r8-hist");
        MonitorDetailActivity detail = HostApp.next(MonitorDetailActivity.class);
        // Line data stays null until the session's readings are downloaded.
        HostApp.await(() -> ((LineChart) detail.findViewById(R.id.chart)).getLineData() != null);

        ILineDataSet readings = ((LineChart) detail.findViewById(R.id.chart)).getLineData().getDataSetByIndex(0);
        assertEquals(2, readings.getEntryCount());
        assertEquals(38.1f, readings.getEntryForIndex(1).getVal(), 0.01f);
        assertTrue(((TextView) detail.findViewById(R.id.tv_highest)).getText().toString().contains("38.1"));

        // Opening the session with the unreadable reading must not break anything that comes
        // after.
        session(history, "r8-bad");
        // The write runs on its own thread and is given five seconds. If the failed download had
        // left the database blocked, the thread would still be alive after join and the assertion
        // would catch it.
        Thread write = new Thread(() -> App.db.update(baby)); // the failed download left the database usable
        write.start();
        write.join(5000);
        assertFalse(write.isAlive());
    }

    /** Taps the history's row of this session; its readings are fetched, then the detail screen is started. */
    static void session(SimpleHistoricalActivity history, String recordid) {
        // The row index is found from the screen's private list through reflection. The item click
        // then uses the same index as both position and id.
        List<net.mitalix.babykon.model.Monitor> monitors = org.robolectric.util.ReflectionHelpers.getField(history, "monitors");
        for (int i = 0; i < monitors.size(); i++) {
            if (monitors.get(i).getRecordid().equals(recordid)) ((ListView) history.findViewById(R.id.monitor_list)).performItemClick(null, i, i);
        }
        // Waits until the click has queued a started activity. If no row matches, this wait is
        // never met.
        HostApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void aSharedBabyWatchedFromAnotherPhoneShowsOnThisOne() throws Exception {
        String owner = signUp("13900080031");
        signUp("13900080032");
        post("add_baby", "userid", owner, "babyid", "b8-remote", "name", "Remote", "gender", "0", "img_update", "0");
        // Shares the baby with the second user by phone number, so that user sees it without
        // scanning a code.
        post("active_share", "userid", owner, "babyid", "b8-remote", "phone", "13900080032");
        PopActivity pop = Start.launch();
        Baby baby = logInAndSelect(pop, "13900080032", "b8-remote");
        // The sharer's app subscribes to the bare baby id. Anything published earlier would be
        // lost.
        HostApp.await(() -> subscribed.contains("b8-remote"));
        // the owner's phone starts a session: its first reading, then the status
        post("new_monitoring", "userid", owner, "babyid", "b8-remote", "recordid", "r8-remote");
        post("update_monitoring", "userid", owner, "babyid", "b8-remote", "recordid", "r8-remote",
                "time", "2026-01-02 03:04:05", "temperature", "37.1", "position", "3");
        post("monitoring_status", "userid", owner, "babyid", "b8-remote", "status", "1");

        NotificationManager notifications = (NotificationManager) pop.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected from the remote session opening.
        HostApp.await(() -> shadowOf(notifications).size() == 1); // monitoring_open: "remote care"
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        // Robolectric only records the activity that the notification's intent starts. The test
        // hands it to the running PopActivity as a new intent, which leads to a dialog asking
        // whether to follow the remote session.
        new Instrumentation().callActivityOnNewIntent(pop, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        HostApp.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.await(() -> baby.getCurMonitor() != null && baby.getCurMonitor().getRecordid().equals("r8-remote"));
        // Following a remote session puts the baby in state 3, the same as a local link.
        assertEquals(3, baby.getState());

        // Position 2 decodes as prone, and its label is checked next.
        publish("b8-remote", "{'action':'update_monitoring', 'babyid':'b8-remote', 'userid':'" + owner
                + "', 'recordid':'r8-remote', 'temperature':'37.4', 'position':'2', 'time':'2026-01-02 03:04:10'}");
        HostApp.await(() -> mainTemperature(pop).equals("37.4" + App.tempUnitLabel));
        assertEquals("趴", ((TextView) pop.findViewById(R.id.position)).getText().toString());
        tap(pop.findViewById(R.id.pop_monitor));
        MonitorActivity monitor = HostApp.next(MonitorActivity.class);
        // A new session from the owner's phone while this phone follows: the chart and the stored
        // rows move on to r8-remote2.
        publish("b8-remote", "{'action':'new_monitoring', 'babyid':'b8-remote', 'userid':'" + owner + "', 'recordid':'r8-remote2'}");
        publish("b8-remote", "{'action':'update_monitoring', 'babyid':'b8-remote', 'userid':'" + owner
                + "', 'recordid':'r8-remote2', 'temperature':'37.8', 'position':'0', 'time':'2026-01-02 04:00:00'}");
        HostApp.await(() -> mainTemperature(pop).equals("37.8" + App.tempUnitLabel));

        ILineDataSet chart = ((LineChart) monitor.findViewById(R.id.chart)).getLineData().getDataSetByIndex(0);
        assertEquals(37.8f, chart.getEntryForIndex(chart.getEntryCount() - 1).getVal(), 0.01f);
        // The remote reading is stored on this phone too, once for the new session.
        assertEquals(1, HostApp.rows(MonitorData.class, d -> d.getRecordid().equals("r8-remote2")).size());

        long rung = warnings();
        // Switches display to Fahrenheit, format "1". The incoming temperature stays in Celsius.
        App.prefs.edit().putString("temperature_format", "1").commit(); // readings still come in °C
        publish("b8-remote", "{'action':'update_monitoring', 'babyid':'b8-remote', 'userid':'" + owner
                + "', 'recordid':'r8-remote2', 'temperature':'38.6', 'position':'0', 'time':'2026-01-02 04:00:05'}");
        // 38.6 × 9 / 5 + 32 = 101.48, shown as 101.5℉.
        HostApp.await(() -> mainTemperature(pop).equals("101.5℉"));
        // 101.5℉ is over the 100.4℉ line, which is 38.0 °C, so exactly one more warning broadcast
        // goes out.
        assertEquals(rung + 1, warnings()); // over the next line, 100.4℉
    }

    @Test
    public void readingsDecodeTheirTenthsAndTheSixPositions() {
        // The expected values fit this rule: the third byte minus one, plus the upper nibble of
        // the fourth byte as tenths. For example, 40 − 1 + 0.9 = 39.9, and 37 − 1 + 0.4 = 36.4.
        assertEquals(39.9f, App.getTemperature(new byte[]{0, 0, 40, (byte) 0x94, 0, 0, 0}), 0.001f);
        assertEquals(36.4f, App.getTemperature(new byte[]{0, 0, 37, 0x44, 0, 0, 0}), 0.001f);
        // 30 − 1 + 0.0 = 29.0, below the lowest accepted value, so 35.2 comes back.
        assertEquals(35.2f, App.getTemperature(new byte[]{0, 0, 30, 0x04, 0, 0, 0}), 0.001f); // clamped below
        // The lower nibble of 0x44 is 4.
        assertEquals(4, App.getLowNibble(new byte[]{0, 0, 37, 0x44, 0, 0, 0}));
        // Axis triples in bytes 4 to 6, one for each position. The last triple points along no
        // single axis.
        byte[][] axes = {{0, 0, 40}, {0, 0, -40}, {-40, 0, 0}, {40, 0, 0}, {0, -40, 0}, {0, 40, 0}, {40, 40, 40}};
        int[] positions = {0, 1, 2, 3, 4, 5, 0}; // right, left, prone, back, sitting, upside down; tilted: right
        for (int i = 0; i < axes.length; i++) {
            // Bytes 2 and 3 carry a plain temperature, so only the axes change from case to case.
            assertEquals(positions[i], App.getPosition(new byte[]{0, 0, 37, 0, axes[i][0], axes[i][1], axes[i][2]}));
        }
    }

    @Test
    public void theAlarmGoesOffWhenARisingReadingReachesTheBabysLineInEitherUnit() {
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        // The baby's own line, Celsius first and then Fahrenheit. It is set below the fixed first
        // step so that the baby's line, and not the step, decides.
        baby.setAlarmTemperature(new float[]{37.0f, 98.6f}); // under the fixed steps' first, 37.2 / 99.0
        Thermometer thermometer = new Thermometer("00:11:22:33:AA:06", "Thermo 06");
        App.prefs.edit().putString("temperature_format", "1").commit();
        bluetooth(true);
        bind(pop, baby, thermometer);

        // 37.0 °C is 98.6 °F. The very first reading counts as reaching the line even though
        // nothing came before it, so one warning goes out.
        thermometer.send(38.0f, 4, 0, 0, 40); // 37.0 C, 98.6 F: the first reading, at the line
        assertEquals(1, warnings());
        thermometer.send(37.0f, 4, 0, 0, 40); // 96.8 F
        // The reading rises from 96.8 to 98.4 but stays under 98.6, so no new warning.
        thermometer.send(37.9f, 4, 0, 0, 40); // 98.4 F: rising, under the line
        assertEquals(1, warnings());

        App.prefs.edit().putString("temperature_format", "0").commit();
        // Back in Celsius, readings at 36.0 and 36.9 are still under the 37.0 line.
        thermometer.send(37.0f, 4, 0, 0, 40); // 36.0
        thermometer.send(37.9f, 4, 0, 0, 40); // 36.9
        assertEquals(1, warnings());
        // Rising from 36.9 to 37.0 reaches the line, the second warning.
        thermometer.send(38.0f, 4, 0, 0, 40); // 37.0
        assertEquals(2, warnings());
    }

    @Test
    public void aFourthThermometerIsRefusedWhileThreeAreLinked() {
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        App app = (App) pop.getApplication();
        bluetooth(true);
        // Three links to other addresses are opened straight through the service, without any baby
        // bound, to reach the limit.
        for (int i = 1; i <= 3; i++) { // the links of three other babies
            new Thermometer("00:11:22:33:BB:0" + i, "Other " + i);
            app.bleService.connect("00:11:22:33:BB:0" + i);
        }
        HostApp.pump();

        pick(pop, new Thermometer("00:11:22:33:AA:07", "Thermo 07"));
        HostApp.pump();
        // The fourth device is refused: the baby never leaves state 0, and the app shows a toast
        // saying the maximum is reached.
        assertEquals(0, baby.getState());
        assertEquals(pop.getString(R.string.maximum_number_of_devices_reached), ShadowToast.getTextOfLatestToast());
    }

    // --- helpers: the user's hands, the sharer's phone, the backend as other phones reach it ---

    /** Signs a user up through the backend stand-in, as the sign-up screens do; returns the user id. */
    static String signUp(String phone) throws Exception {
        // The code must be requested first, so that the backend has one to give for this phone.
        post("send_code", "phone", phone);
        // The stored password is the MD5 of the plain word that logInAndSelect later types into
        // the login screen.
        return post("register", "phone", phone, "code", BackendServer.smsCode(phone), "name", "user " + phone,
                "country", "86", "pwd", MD5.getMD5("secret".getBytes())).getJSONObject("user").getString("id");
    }

    /**
     * Posts the name/value pairs as a form body and returns the JSON answer. Values are
     * URL-encoded, keys are not. An odd number of params, a failed connection or a non-JSON reply
     * all end in IllegalStateException, which lets calls sit inside lambdas that can't throw
     * checked exceptions.
     */
    static JSONObject post(String name, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                // The first pair gets no leading '&'.
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL("https://api.service.example:8800/index/" + name).openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // getInputStream throws when the server answers with an error status, so such answers
            // fail the test through the catch.
            return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through LoginActivity from the drawer, then picks the baby in the drawer. */
    static Baby logInAndSelect(PopActivity pop, String phone, String babyId) {
        pop.findViewById(R.id.profile_layout).performClick();
        LoginActivity login = HostApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The baby list arrives after login, so the test waits for this baby before clicking it.
        HostApp.await(() -> App.getBabyById(babyId) != null);
        Baby baby = App.getBabyById(babyId);
        ((ListView) pop.findViewById(R.id.baby_list_view)).performItemClick(null, App.babies.indexOf(baby), 0);
        closeDrawer(pop);
        return baby;
    }

    /** A phone subscribed to the topic: what it receives. */
    static List<String> listen(String topic) throws MqttException {
        // Copy-on-write because the MQTT callback thread adds while the test reads size and text.
        List<String> received = new CopyOnWriteArrayList<>();
        MqttClient phone = new MqttClient(MqttService.DEFAULT_BROKER_URI, MqttClient.generateClientId(), new MemoryPersistence());
        // The client is never disconnected. It keeps listening for the rest of the test.
        phone.connect();
        phone.subscribe(topic, (t, message) -> received.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        return received;
    }

    static void publish(String topic, String message) throws MqttException {
        MqttClient phone = new MqttClient(MqttService.DEFAULT_BROKER_URI, MqttClient.generateClientId(), new MemoryPersistence());
        phone.connect();
        // QoS 1 and not retained. MqttClient's publish blocks until delivery is acknowledged, so
        // disconnecting right after does not drop the message.
        phone.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
        phone.disconnect();
    }

    /** The user turns the phone's Bluetooth on or off: the adapter's state and the system's broadcasts. */
    static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // Turning on sends STATE_ON. Turning off sends TURNING_OFF and then OFF, as Android does.
        // The test pumps after each broadcast so receivers see every step in order.
        for (int state : on ? new int[]{BluetoothAdapter.STATE_ON} : new int[]{BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            HostApp.pump();
        }
    }

    /** Binds the thermometer to the current baby from the toolbar's connect item and waits for the link. */
    static void bind(PopActivity pop, Baby baby, Thermometer thermometer) {
        pick(pop, thermometer);
        // State 3 is the linked state that every reading test waits for.
        HostApp.await(() -> baby.getState() == 3);
    }

    /** Scans from the toolbar's connect item and picks the thermometer. */
    static void pick(PopActivity pop, Thermometer thermometer) {
        // An open drawer would sit over the toolbar, so it is closed before the menu item is
        // clicked.
        closeDrawer(pop);
        shadowOf(pop).clickMenuItem(R.id.action_connect);
        RippleDeviceScanActivity scan = HostApp.next(RippleDeviceScanActivity.class);
        // Advertising only after the scan screen exists makes it the device that gets found.
        thermometer.advertise(-60);
        scan.findViewById(100000).performClick(); // the first device found
        // The scan screen's result is delivered to the main screen by hand, since Robolectric
        // doesn't return it by itself.
        shadowOf(pop).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    static String monitoringStatus(String babyId) {
        // Missing fields give an empty string, not an exception, so the result can be compared in
        // a wait loop.
        return post("monitoring", "babyid", babyId).optJSONObject("monitoring").optString("monitoring_status");
    }

    static long warnings() {
        // Counts every warning broadcast sent so far. Callers compare before and after counts
        // instead of reading a single event.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "net.mitalix.babykon.ACTION_SHOW_WARNING".equals(i.getAction())).count();
    }

    static String title(PopActivity pop) {
        return String.valueOf(((Toolbar) pop.findViewById(R.id.toolbar)).getTitle());
    }

    /** Closes the drawer (open at the first start): it slides shut over the frames that are drawn. */
    static void closeDrawer(PopActivity pop) {
        DrawerLayout drawer = (DrawerLayout) pop.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        // Nothing draws under Robolectric, so each 16 ms frame is stepped by hand. The loop stops
        // once the drawer is shut, or after 100 frames, about 1.6 s, so it can't run forever.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll(); // what drawing a frame runs
        }
    }

    static void click(android.app.Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Pumping lets whatever the button starts take effect before the caller checks it.
        HostApp.pump();
    }

    /** A finger's tap: the pop buttons act when their spring comes back to rest. */
    static void tap(View view) {
        // The pop buttons react to the touch itself, not to performClick. Down and up are
        // dispatched with the clock moved 1 s and 2 s, so the spring can press and come back to
        // rest.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HostApp.pump();
    }

    /** What Android does to a finished activity. */
    static void destroy(Activity activity) {
        // Pause, stop and destroy are called in the same order as the system's lifecycle.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    static String mainTemperature(PopActivity pop) {
        // Shows "--" when no baby is linked, and otherwise the value followed by the unit label.
        return ((TextView) pop.findViewById(R.id.temperature)).getText().toString();
    }
}
