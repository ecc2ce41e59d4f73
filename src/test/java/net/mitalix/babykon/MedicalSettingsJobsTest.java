/*
 * Drives medical records, settings and the update check through the UI as a user would, each test
 * starting from a launched app. Tests that need an account register a fresh phone number on the
 * backend over HTTP and log in through the drawer; the same post helper seeds remote records and
 * reads back the backend's lists. The helpers tap, pick and scroll on real views, then let
 * HostApp.pump or await run the queued work. Assertions check the screen, the local database and
 * the backend's answer together. The shared counter next keeps phone numbers and record ids
 * distinct within a run.
 */
package net.mitalix.babykon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.service.BluetoothLeService;
import net.mitalix.babykon.service.SharingService;
import net.mitalix.babykon.ui.AboutUsActivity;
import net.mitalix.babykon.ui.HeaderOverlayConfigurationActivity;
import net.mitalix.babykon.ui.LoginActivity;
import net.mitalix.babykon.ui.MedicalActivity;
import net.mitalix.babykon.ui.MedicalEditActivity;
import net.mitalix.babykon.ui.MonitorActivity;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.ui.SettingsActivity;
import net.mitalix.babykon.ui.SplashScreen;
import net.mitalix.babykon.ui.TermsAndConditionsActivity;
import net.mitalix.babykon.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import kankan.wheel.widget.WheelView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Medical records, settings and the update check, each from the app's start as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class MedicalSettingsJobsTest {
    /**
     * Seeded from the clock, so each run starts at a different value below 100000. Tests increment
     * it wherever they need a fresh phone number or record id.
     */
    static int next = (int) (System.nanoTime() % 100000);

    /**
     * Posts the form body to the backend endpoint of this name and returns the response body as
     * text. setDoOutput makes the request a POST, and any I/O error fails the test as
     * IllegalStateException.
     */
    static String post(String name, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example:8800/index/" + name).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app, makes a user on the backend stand-in and logs in through the drawer's profile header. */
    static PopActivity loggedIn() {
        // Builds an eleven-digit number: next 4231, for example, gives 13900004231. The increment
        // keeps the next caller's number distinct.
        String phone = "1390" + String.format("%07d", next++);
        post("send_code", "phone=" + phone);
        // Registration needs the code the backend generated for send_code, read back from
        // BackendServer. The password is sent as the MD5 of secret, while the login form below is
        // typed with the plain word.
        post("register", "phone=" + phone + "&country=86&name=N" + phone + "&code=" + BackendServer.smsCode(phone)
                + "&pwd=" + MD5.getMD5("secret".getBytes()));
        PopActivity pop = Start.launch();
        pop.findViewById(R.id.profile_layout).performClick();
        LoginActivity login = HostApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        // Remembered before logging in, so the wait below can tell that a new main fragment has
        // replaced it.
        android.app.Fragment main = pop.getFragmentManager().findFragmentById(R.id.container);
        login.findViewById(R.id.btn_login).performClick();
        HostApp.await(App::isLoggedIn);
        // each fetched baby list (the login's, then the chat connection's) brings a new main screen: wait until it stays
        int[] still = {0};
        Object[] shown = {main};
        HostApp.await(() -> {
            Object now = pop.getFragmentManager().findFragmentById(R.id.container);
            // Counts consecutive polls that found the same fragment; any replacement resets the
            // count to 0. Twenty-five unchanged polls, about half a second at await's 20 ms pace,
            // on a fragment other than the first count as settled.
            still[0] = now == shown[0] ? still[0] + 1 : 0;
            shown[0] = now;
            return now != main && still[0] == 25;
        });
        return pop;
    }

    /** Presses and releases the main screen's medical bubble; its spring opens the list once at rest. */
    static MedicalActivity openMedical(PopActivity pop) {
        View bubble = pop.findViewById(R.id.pop_medical);
        long t = SystemClock.uptimeMillis();
        // A press at (5, 5) inside the bubble is held for one second of main-looper time, and the
        // release comes 100 ms later in event time. The two seconds after the release let the
        // spring come to rest and start the list.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return HostApp.next(MedicalActivity.class);
    }

    static void addRemote(String babyId, String id, String time) {
        // Every seeded record has 38.5 degrees and the physical treatment ice, with an empty drug
        // and an empty user id.
        post("medical_add", "medical_id=" + id + "&babyid=" + babyId + "&userid=&temperature=38.5&physical=ice&drug=&time=" + time);
    }

    static ListView list(Activity medical) {
        return (ListView) medical.findViewById(R.id.medicalListView);
    }

    /** Scrolls the list to its end and lets it come to rest, as a fling does. */
    static void scrollToEnd(ListView list) {
        // setSelection jumps to the last row, and the 100 ms idle lets the list lay out. Reporting
        // the idle scroll state (0) to the list's own listener is what a finished fling delivers.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
    }

    @Test
    public void medicalListLoadsTheBabysRecordsPageByPageAfterUploadingTheLocalOnes() {
        PopActivity pop = loggedIn();
        Baby baby = App.babies.get(0);
        // Eleven remote records, January 10 to 20, all older than the local February one.
        for (int i = 10; i < 21; i++) addRemote(baby.getId(), "r" + next + "-" + i, "2020-01-" + i + " 08:00:00");
        String local = "l" + next++;
        // The float pair holds the temperature in Celsius and Fahrenheit. The list's opening has
        // to upload this record, as the isSync check below shows.
        App.db.save(new Medical(local, "2020-02-01 09:30:00", "syrup", "", new float[]{38f, 100.4f}, baby, baby.getId()));

        MedicalActivity medical = openMedical(pop);
        // The list count includes the footer row. So 11 is a first page of ten records, and the 13
        // later is all twelve plus the footer.
        HostApp.await(() -> list(medical).getCount() == 11);
        assertTrue(App.db.findById(local, Medical.class).isSync());
        // The progress dialog shown for the upload must be gone once the first page is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the upload's progress dialog
        Start.show(medical);
        // Rows are newest first, so row 0 is the local February record.
        View row = list(medical).getChildAt(0); // the local record: a drug, no physical treatment
        assertEquals(medical.getString(R.string.treat_drug), ((TextView) row.findViewById(R.id.tv_drug_treatment)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_drug_treatment).isShown());
        assertFalse(row.findViewById(R.id.tv_physical_treatment).isShown());
        scrollToEnd(list(medical));
        HostApp.await(() -> list(medical).getCount() == 13);
        Start.show(medical);
        // All twelve records of this baby are now stored locally: the eleven fetched and the one
        // uploaded.
        assertEquals(12, HostApp.rows(Medical.class, m -> baby.getId().equals(m.getBabyid())).size());
        // The seeded 38.5 °C is stored with its Fahrenheit value: 38.5 × 9 / 5 + 32 = 101.3.
        assertEquals(101.3f, HostApp.rows(Medical.class, m -> "ice".equals(m.getPhysicalTreatment())).get(0).getTemperatureF(), 0.001f);
        // the last page said there is no next one: the footer says so and a new scroll asks for nothing
        TextView footer = (TextView) medical.findViewById(R.id.load_more_text);
        // The footer switches to the app's all-loaded text once a page reports that no further
        // page exists.
        assertEquals("已加载全部", footer.getText().toString());
        scrollToEnd(list(medical));
        // A pump is enough here, because a new request would have run and added rows by now.
        HostApp.pump();
        assertEquals(13, list(medical).getCount());
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void result(Activity from, Activity child) {
        // The child must already have called finish. Its result code and data are then delivered
        // to the parent through the shadow, and a pump runs what that triggers.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        HostApp.pump();
    }

    /** Picks a date, then a time, in the date picker stand-in's two dialogs. */
    static void pickTime(int year, int month, int day, int hour, int minute) {
        HostApp.pump();
        // The month is zero-based, as in DatePickerDialog. The time dialog appears only after the
        // date is confirmed, hence the pump between the two dialogs.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.pump();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.pump();
    }

    /** Turns the number picker's wheels to the given items and presses its OK button. */
    static void pickNumber(Activity activity, int integerItem, int decimalItem) {
        HostApp.pump();
        // The wheels and the OK button are looked up from the window's decor view, so they are
        // found wherever in the window the picker was added.
        View decor = activity.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.number_picker_integer)).setCurrentItem(integerItem);
        ((WheelView) decor.findViewById(R.id.number_picker_decimal)).setCurrentItem(decimalItem);
        decor.findViewById(R.id.ok_button).performClick();
        HostApp.pump();
    }

    static MedicalEditActivity newRecord(MedicalActivity medical) {
        // Uses the list screen's new-record menu item and returns the edit screen it starts.
        shadowOf(medical).clickMenuItem(R.id.new_medical);
        return HostApp.next(MedicalEditActivity.class);
    }

    @Test
    public void aNewRecordIsSavedAndUploadedThenEditedAndUpdated() {
        PopActivity pop = loggedIn();
        Baby baby = App.babies.get(0);
        MedicalActivity medical = openMedical(pop);
        MedicalEditActivity edit = newRecord(medical);
        edit.findViewById(R.id.txt_treat_time).performClick();
        // Year 2021, month 2, day 4 is saved as 2021-03-04 because the month is zero-based.
        pickTime(2021, 2, 4, 7, 15);
        edit.findViewById(R.id.et_temperature).performClick();
        // Wheel items 3 and 6 give 38.6 degrees, as the saved Celsius value below confirms.
        pickNumber(edit, 3, 6);
        ((EditText) edit.findViewById(R.id.et_treat_physical)).setText("cold towel");
        ((EditText) edit.findViewById(R.id.et_treat_drug)).setText("syrup 5ml");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Once the screen has finished, the record must already be stored, marked synced and
        // present on the backend.
        HostApp.await(edit::isFinishing);
        Medical saved = HostApp.rows(Medical.class, m -> baby.getId().equals(m.getBabyid())).get(0);
        assertEquals("2021-03-04 07:15:00", saved.getTime());
        assertEquals(38.6f, saved.getTemperatureC(), 0.001f);
        assertTrue(saved.isSync());
        // Page 0 of the backend's own list must carry the uploaded fields exactly, with the
        // temperature as the string 38.6.
        String remote = post("medical_list", "babyid=" + baby.getId() + "&page=0");
        assertTrue(remote, remote.contains("\"temperature\":\"38.6\""));
        assertTrue(remote, remote.contains("cold towel") && remote.contains("syrup 5ml") && remote.contains("2021-03-04 07:15:00"));
        result(medical, edit);
        // One record plus the footer row.
        HostApp.await(() -> list(medical).getCount() == 2);

        shadowOf(list(medical)).performItemClick(0);
        edit = HostApp.next(MedicalEditActivity.class);
        assertEquals("38.6", ((EditText) edit.findViewById(R.id.et_temperature)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_treat_physical)).setText("bath");
        // German formatting writes 38,6. Only the save runs under this locale, and the finally
        // restores the Chinese default that the other tests' texts assume.
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a phone writing decimals with a comma
        try {
            shadowOf(edit).clickMenuItem(R.id.action_save);
        } finally {
            java.util.Locale.setDefault(java.util.Locale.CHINA);
        }
        HostApp.await(edit::isFinishing);
        assertTrue(post("medical_list", "babyid=" + baby.getId() + "&page=0").contains("\"physical\":\"bath\""));
        // Both the new physical treatment and the unchanged 38.6 °C must reach the database after
        // the save made under the comma locale.
        assertEquals("bath", App.db.findById(saved.getMedical_id(), Medical.class).getPhysicalTreatment());
        assertEquals(38.6f, App.db.findById(saved.getMedical_id(), Medical.class).getTemperatureC(), 0.001f);
    }

    @Test
    public void theSwipeMenuDeletesASyncedRecordOnTheServerAndFromTheList() {
        PopActivity pop = loggedIn();
        Baby baby = App.babies.get(0);
        // Two seeded records a day apart: d is the one to delete and k the one to keep.
        addRemote(baby.getId(), "d" + next, "2020-03-01 10:00:00");
        addRemote(baby.getId(), "k" + next, "2020-03-02 10:00:00");
        MedicalActivity medical = openMedical(pop);
        // Two records plus the footer row.
        HostApp.await(() -> list(medical).getCount() == 3);
        ListView list = list(medical);
        // Rows are newest first, so row 1 is the March 1 record, d. Its long press opens the swipe
        // menu popup, whose child 1 is then clicked to delete it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ((ViewGroup) shadowOf(pop.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        HostApp.await(() -> list(medical).getCount() == 2);
        String remote = post("medical_list", "babyid=" + baby.getId() + "&page=0");
        assertFalse(remote, remote.contains("d" + next));
        assertTrue(remote, remote.contains("k" + next));
        // The deleted record is gone from the backend, the database and the list, and k is now
        // first.
        assertEquals(null, App.db.findById("d" + next, Medical.class));
        assertEquals("2020-03-02 10:00:00", ((Medical) list(medical).getItemAtPosition(0)).getTime());
    }

    /** Opens the drawer and picks the settings item its toolbar menu then shows. */
    static SettingsActivity openSettings(PopActivity pop) {
        DrawerLayout drawer = (DrawerLayout) pop.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        // openDrawer animates. Up to 100 frames of 16 ms are run, each advanced by computeScroll,
        // about 1.6 s at most, until the drawer reports open.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(Gravity.START); frame++) { // it slides open
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        HostApp.pump();
        // The settings item belongs to the toolbar menu shown while the drawer is open.
        shadowOf(pop).clickMenuItem(R.id.action_settings);
        return HostApp.next(SettingsActivity.class);
    }

    /** Taps the settings row of the preference with this key. */
    static void tap(SettingsActivity settings, String key) {
        ListView list = settings.getListView();
        // Compares the preference object itself with the root adapter's items, so the row is found
        // whatever its position. Its view is built fresh for the click.
        ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(rows.getView(i, null, list), i, i);
                HostApp.pump();
                return;
            }
        }
        throw new AssertionError("no setting " + key);
    }

    /** Taps a list setting and picks one of its choices. */
    static void choose(SettingsActivity settings, String key, int choice) {
        tap(settings, key);
        // choice is the index among the list dialog's entries.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, choice, choice);
        HostApp.pump();
    }

    @Test
    public void theUnitSetInSettingsIsFollowedByStoredRecordsAndTheAlarmLine() {
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        String id = "u" + next++;
        // Two records, at 38 °C and 37 °C. The second keeps a time without seconds, to check that
        // it is shown unchanged.
        App.db.save(new Medical(id, "2020-04-01 08:00:00", "", "towel", new float[]{38f, 100.4f}, baby, baby.getId()));
        App.db.save(new Medical("v" + next++, "2020-03-01 08:00", "", "bath", new float[]{37f, 98.6f}, baby, baby.getId()));
        SettingsActivity settings = openSettings(pop);
        Start.show(settings);
        thermometer.Thermometer thermometer = new thermometer.Thermometer("00:11:22:33:AA:09", "Thermo 09");
        MonitoringJobsTest.bluetooth(true);
        // Binds a simulated thermometer to the baby and sends a reading, so the monitor screen has
        // live data when the unit changes.
        MonitoringJobsTest.bind(pop, baby, thermometer);
        thermometer.send(37.0f, 4, 0, 0, 40);
        MonitoringJobsTest.tap(pop.findViewById(R.id.pop_monitor));
        MonitorActivity monitor = HostApp.next(MonitorActivity.class);
        choose(settings, "temperature_format", 1);
        assertEquals("℉", settings.findPreference("temperature_format").getSummary().toString());
        // The default alarm line of 37.2 °C converts to 37.2 × 1.8 + 32 = 98.96, shown as 99.0 °F
        // after the switch.
        assertEquals("报警温度 99.0°F", ((TextView) monitor.findViewById(R.id.temperature)).getText().toString());
        thermometer.send(39.0f, 4, 0, 0, 40); // 38.0 °C, 100.4 °F: the unit's second level
        HostApp.pump();
        assertEquals(R.drawable.ic_plate_yellow, shadowOf(monitor.findViewById(R.id.lcd_bg).getBackground()).getCreatedFromResId());
        tap(settings, baby.getId());
        HeaderOverlayConfigurationActivity overlay = HostApp.next(HeaderOverlayConfigurationActivity.class);
        assertEquals("99.0℉", ((TextView) overlay.findViewById(R.id.tv_waning_line)).getText().toString());
        MedicalActivity medical = openMedical(pop);
        // Row 0 is the April record, the newest; the record clicked here is the one edited below.
        shadowOf(list(medical)).performItemClick(0);
        Start.show(medical); // a stored time in another form is shown as it is
        assertTrue(Start.screens.get(Start.screens.size() - 1).contains("| 2020-03-01 08:00 |"));
        MedicalEditActivity edit = HostApp.next(MedicalEditActivity.class);
        // The stored 100.4 °F is shown, because Fahrenheit is now the chosen unit.
        assertEquals("100.4", ((EditText) edit.findViewById(R.id.et_temperature)).getText().toString());
        assertEquals("℉", ((TextView) edit.findViewById(R.id.txt_temp_unit)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_temperature)).setText("101.3");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // A value entered in Fahrenheit is stored with its Celsius counterpart: (101.3 − 32) × 5 /
        // 9 = 38.5.
        assertEquals(101.3f, App.db.findById(id, Medical.class).getTemperatureF(), 0.001f);
        assertEquals(38.5f, App.db.findById(id, Medical.class).getTemperatureC(), 0.001f);
    }

    @Test
    public void settingsSetTheAlarmTheBabysLevelOpenTermsAndAboutAndSwitchTheLanguage() {
        PopActivity pop = Start.launch();
        Baby baby = App.babies.get(0);
        SettingsActivity settings = openSettings(pop);
        tap(settings, "high_temperature_warning");
        tap(settings, "high_temperature_warning_vibrate");
        // One tap on each switch must have stored false. The assertions pass true as the default,
        // so only a stored false satisfies them.
        assertFalse(App.prefs.getBoolean("high_temperature_warning", true));
        assertFalse(App.prefs.getBoolean("high_temperature_warning_vibrate", true));

        Uri tone = Uri.parse("content://settings/system/alarm_alert");
        // As with the notification sound in HostApp, the alarm tone needs media info before the
        // app's player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(settings, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(settings, "high_temperature_warning_ringtone");
        Intent picker = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Returns a choice as the ringtone picker would. The preference must then hold the URI,
        // and the app's alarm player must be switched to it.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), App.prefs.getString("high_temperature_warning_ringtone", ""));
        assertEquals(DataSource.toDataSource(settings, tone), shadowOf(((App) settings.getApplication()).alarmPlayer).getDataSource());

        tap(settings, baby.getId());
        HeaderOverlayConfigurationActivity overlay = HostApp.next(HeaderOverlayConfigurationActivity.class);
        overlay.findViewById(R.id.layout_waning_line).performClick();
        // Wheel items 1 and 0 give 38.0 °C, which the baby stores as 100.4 °F.
        pickNumber(overlay, 1, 0);
        assertEquals("38.0℃", ((TextView) overlay.findViewById(R.id.tv_waning_line)).getText().toString());
        assertEquals(100.4f, App.db.findById(baby.getId(), Baby.class).getAlarmTemperatureF(), 0.001f);
        ((App) pop.getApplication()).loadBabies(); // as the next start reads them
        // The baby's own line changed, but the default line for new babies must stay at 37.2 °C.
        assertEquals(37.2f, net.mitalix.babykon.utils.Constant.WANING_TEMP_DEF[0], 0f); // new babies' line

        tap(settings, "terms_and_conditions");
        Start.show(HostApp.next(TermsAndConditionsActivity.class));
        tap(settings, "about_us");
        Start.show(HostApp.next(AboutUsActivity.class));

        // Choice 2 switches to English (United States), and the app then restarts from the splash
        // screen.
        choose(settings, "language", 2);
        assertEquals(java.util.Locale.US, java.util.Locale.getDefault());
        assertTrue(pop.isFinishing());
        HostApp.next(SplashScreen.class);
        // Two seconds let the splash screen's delay pass, so it starts the next screen, whichever
        // that is.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Start.show(HostApp.next(Activity.class)); // the restarted app speaks English
        // The last rendered screen must contain the English label Monitoring.
        assertTrue(Start.screens.get(Start.screens.size() - 1).contains("| Monitoring |"));
    }

    @Test
    public void exitServiceStopsTheServicesAndClosesTheApp() {
        PopActivity pop = Start.launch();
        SettingsActivity settings = openSettings(pop);
        tap(settings, "exit_service");
        // Exit asks for confirmation before doing anything.
        android.widget.Button confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirm.isShown()); // a user can confirm it
        confirm.performClick();
        HostApp.pump();
        assertTrue(App.prefs.getBoolean("exit_shared_key_setting_notification", false));
        // Both bindings made at startup are released, the Bluetooth service stops itself, and the
        // app stops the sharing service.
        assertEquals(2, shadowOf(pop.getApplication()).getUnboundServiceConnections().size());
        assertTrue(shadowOf(HostApp.services.get(BluetoothLeService.class.getName())).isStoppedBySelf());
        assertEquals(SharingService.class.getName(), shadowOf(pop.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Settings' result makes the main screen finish as well.
        result(pop, settings);
        assertTrue(pop.isFinishing());
    }

    /** Serves this latest-release JSON to the update SDK stand-in and asks for it from settings. */
    static SettingsActivity checkForUpdate(String json) throws java.io.IOException {
        // The JSON goes into a temp file whose URI is placed in the system property the update
        // library reads. The check ends when the completion toast is shown.
        java.io.File latest = java.io.File.createTempFile("latest", ".json");
        latest.deleteOnExit();
        java.nio.file.Files.write(latest.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("im.fir.latest", latest.toURI().toString());
        SettingsActivity settings = openSettings(Start.launch());
        tap(settings, "app_versoin");
        HostApp.await(() -> ShadowToast.showedToast("获取完成"));
        return settings;
    }

    @Test
    public void anUpToDateAppIsToldSoAndOfferedNothing() throws Exception {
        // Version 1 counts as no newer release: the app shows the update-fail toast and offers no
        // dialog.
        SettingsActivity settings = checkForUpdate("{\"version\":1}");
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.update_fail)));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAvailableUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version 2 counts as newer. The offer dialog shows the changelog, and confirming it
        // starts a system download of installUrl.
        SettingsActivity settings = checkForUpdate("{\"version\":2,\"versionShort\":\"1.1\",\"changelog\":\"faster sync\","
                + "\"installUrl\":\"http://dl.example/babykon-1.1.apk\",\"binary\":{\"fsize\":5242880}}");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("faster sync", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.pump();
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Waits until a receiver for the completion broadcast is registered, so the broadcast sent
        // below has something to reach.
        HostApp.await(() -> shadowOf(settings.getApplication()).hasReceiverForIntent(done));
        // The app keeps the download id under baby_check_id; the fallback -1 would match no
        // request.
        DownloadManager.Request request = shadowOf(downloads).getRequest(App.prefs.getLong("baby_check_id", -1));
        assertEquals("http://dl.example/babykon-1.1.apk", shadowOf(request).getUri().toString());
        // the system downloads the file, then says so
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settings.sendBroadcast(done);
        HostApp.pump();
        // On success the app opens the downloaded file with ACTION_VIEW, which hands it to the
        // installer.
        Intent install = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/babykon-1.1.apk"));
    }

    @Test
    public void anUntouchedNewRecordIsNotOfferedForSavingNorSaved() {
        MedicalActivity medical = openMedical(Start.launch());
        MedicalEditActivity edit = newRecord(medical);
        // The save item stays hidden while nothing has been entered, and clicking it anyway does
        // not finish the screen.
        assertFalse(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertFalse(edit.isFinishing());
        // Backing out of an untouched record asks nothing and stores nothing.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(App.db.findAll(Medical.class).isEmpty());
    }
}
