/*
 * End-to-end Robolectric tests that drive the app's screens by tapping views, filling fields and
 * handing results back between activities, then check the app's in-memory lists, its database and
 * the backend's own answers. Helpers create users and shared babies directly over HTTP with form
 * or hand-built multipart posts, so a test can start from server state the app has not seen yet.
 * Every UI step is followed by HostApp.pump or HostApp.await, because the app's work lands on the
 * looper, on Volley or in chat callbacks. A test starts with launch or loggedIn, since the other
 * helpers read the PopActivity and the static App state these set up. The counter next is shared
 * by every helper that needs a fresh phone, baby id or record id.
 */
package net.mitalix.babykon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.EaseSwitchButton;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.ui.AddBabyActivity;
import net.mitalix.babykon.ui.BabyChatActivity;
import net.mitalix.babykon.ui.HeaderOverlayConfigurationActivity;
import net.mitalix.babykon.ui.LoginActivity;
import net.mitalix.babykon.ui.PersonalActivity;
import net.mitalix.babykon.ui.PhoneNumPickerActivity;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.ui.QRCodeReaderActivity;
import net.mitalix.babykon.ui.QRCodeVeiwActivity;
import net.mitalix.babykon.ui.SettingsActivity;
import net.mitalix.babykon.ui.SharerListActivity;
import net.mitalix.babykon.utils.MD5;
import net.mitalix.babykon.utils.QrCodeUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Babies, sharing, chat and sync, each from the app's start as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class BabyJobsTest {
    /**
     * Seeded from the clock, so it starts somewhere in 0..99999; every fresh phone, baby id and
     * record id takes the current value and increments it, so two values drawn in one run never
     * repeat.
     */
    static int next = (int) (System.nanoTime() % 100000);

    /** A user made on the backend stand-in (send_code, register); returns their phone. */
    static String newUser() {
        // The counter is zero-padded to seven digits, so next = 42 gives "13700000042", an
        // eleven-digit phone; past 9999999 the number grows longer.
        String phone = "1370" + String.format("%07d", next++);
        // The sms code has to be requested first, because register reads it back through
        // BackendServer.smsCode.
        post("send_code", "phone=" + phone);
        // The password is sent as the MD5 of "secret", the same value id and login use later, so
        // any user made here can log in.
        post("register", "phone=" + phone + "&country=86&name=N" + phone + "&code=" + BackendServer.smsCode(phone)
                + "&pwd=" + MD5.getMD5("secret".getBytes()));
        // The phone is the user's handle in every other helper; the server's user id is fetched on
        // demand through id.
        return phone;
    }

    /**
     * Looks up the server's user id by logging in over HTTP, so each call is a separate login
     * request, not read from the app.
     */
    static String id(String phone) {
        try {
            // Reads user.id from the login reply; a reply without that object or field throws
            // JSONException.
            return new JSONObject(post("login", "phone=" + phone + "&pwd=" + MD5.getMD5("secret".getBytes())))
                    .getJSONObject("user").getString("id");
        } catch (org.json.JSONException e) {
            // Wrapped unchecked so callers in lambdas and tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a real, if tiny, JPEG: an 8x8 bitmap compressed at quality 90, enough for code that
     * decodes or uploads an image.
     */
    static byte[] jpeg() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /**
     * Writes the JPEG bytes to the given file, replacing any content; the file is closed by
     * try-with-resources even on failure.
     */
    static void writeJpeg(File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(jpeg());
        } catch (java.io.IOException e) {
            // An IOException becomes unchecked, failing the test at the write.
            throw new IllegalStateException(e);
        }
    }

    /** Another user's baby, made on the stand-in with an avatar and shared with the follower. */
    static String sharedBaby(String owner, String follower) {
        // Two counter values are not drawn here: one for the baby id, and userid is the owner's
        // server id from a fresh login.
        String babyid = "b" + next++, userid = id(owner);
        // Every multipart part starts with the boundary line "--x" and its Content-Disposition
        // header; the boundary matches the Content-Type given to request below.
        String b = "--x\r\nContent-Disposition: form-data; name=\"";
        // Parts in order: userid, babyid, name as "Kid" plus the id, gender "1", then the avatar
        // file header, which ends with its blank line so the JPEG bytes follow directly.
        String body = b + "userid\"\r\n\r\n" + userid + "\r\n" + b + "babyid\"\r\n\r\n" + babyid + "\r\n" + b
                + "name\"\r\n\r\nKid" + babyid + "\r\n" + b + "gender\"\r\n\r\n1\r\n" + b
                + "avatar\"; filename=\"a.jpg\"\r\n\r\n";
        // ISO-8859-1 maps each header character to one byte, so the text encodes as written, and
        // the binary JPEG is spliced between the headers and the closing "--x--" line without
        // re-encoding.
        request("add_baby", "multipart/form-data; boundary=x", concat(body.getBytes(StandardCharsets.ISO_8859_1),
                jpeg(), "\r\n--x--\r\n".getBytes(StandardCharsets.ISO_8859_1)));
        // Shares only after add_baby, since the share names a baby id that must already exist; the
        // follower is the userid and the owner the share_user_id.
        post("share", "userid=" + id(follower) + "&share_user_id=" + userid + "&babyid=" + babyid);
        // For example next = 500 gives "b500", and the baby appears on the server as "Kid"
        // followed by "b500".
        return babyid;
    }

    /**
     * Uses write(byte[], int, int) because ByteArrayOutputStream's form of it declares no
     * IOException, unlike write(byte[]).
     */
    static byte[] concat(byte[] a, byte[] b, byte[] c) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        out.write(c, 0, c.length);
        return out.toByteArray();
    }

    /**
     * Form bodies are URL-encoded by the caller; this only sets the content type and encodes the
     * string as UTF-8.
     */
    static String post(String name, String form) {
        return request(name, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POSTs the body to the named endpoint and returns the reply text; the name is appended to the
     * path, so it must be a bare endpoint name.
     */
    static String request(String name, String type, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example:8800/index/" + name).openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST once the output stream is
            // opened.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body);
            // getInputStream throws for an error status, so a failing endpoint surfaces as an
            // IllegalStateException instead of an error body.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as a user who knows the drawer, so it doesn't open by itself (it would take the toolbar menu). */
    static PopActivity launch() {
        // commit writes the flag before the activity starts, so PopActivity reads it on its first
        // launch.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("navigation_drawer_learned", true).commit();
        return Start.launch();
    }

    /** Starts the app and logs in through the drawer's profile header as the given user. */
    static PopActivity loggedIn(String phone) {
        // Any user made by newUser can be passed, since login always types the password "secret".
        PopActivity pop = launch();
        login(pop, phone);
        return pop;
    }

    static void login(PopActivity pop, String phone) {
        // The profile header opens the login screen while nobody is logged in.
        click(pop.findViewById(R.id.profile_layout));
        LoginActivity login = HostApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        // Cleared so the toast check below only sees toasts raised by this login, not an earlier
        // one.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        // settled: logged in to the chat too, with what both logins started (baby lists, syncs) done
        HostApp.await(() -> App.isLoggedIn() && ShadowToast.showedToast("登陆聊天服务器成功") && !App.syncing && answered());
    }

    /** The app's requests are all answered: Volley's set of requests in flight is empty. */
    static boolean answered() {
        // Reaches Volley's private field by reflection on App.requestQueue; an empty set means no
        // request is still waiting for its reply.
        java.util.Set<?> current = org.robolectric.util.ReflectionHelpers.getField(App.requestQueue, "mCurrentRequests");
        // Locked while read, because requests are added and finished from threads other than the
        // one polling here.
        synchronized (current) {
            return current.isEmpty();
        }
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void result(Activity from, Activity child) {
        // Fails early if the child has not finished, so a missing finish() shows up here instead
        // of as a silent no-op.
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request so Robolectric can match it to the
        // startActivityForResult that launched it.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets onActivityResult and whatever it posts run before the caller goes on.
        HostApp.pump();
    }

    /**
     * Adds a baby through the add screen and returns the model object App now holds, matched by
     * name.
     */
    static Baby addBaby(PopActivity pop, String name) {
        click(pop.findViewById(R.id.btn_add_baby));
        AddBabyActivity add = HostApp.next(AddBabyActivity.class);
        ((EditText) add.findViewById(R.id.baby_name)).setText(name);
        click(add.findViewById(R.id.btn_save));
        result(pop, add);
        Baby baby = baby(name);
        // Only waits for the upload when logged in, so the helper also works right after launch; a
        // duplicate name would match the first baby with it.
        if (App.isLoggedIn()) HostApp.await(baby::isSync);
        return baby;
    }

    /**
     * Linear search of App.babies; returns the earliest baby with that name, or null when there is
     * none.
     */
    static Baby baby(String name) {
        for (Baby b : App.babies) if (b.getName().equals(name)) return b;
        return null;
    }

    static ListView drawer(PopActivity pop) {
        return v(pop, R.id.baby_list_view);
    }

    /**
     * Unchecked cast to whatever type the caller assigns, so a wrong type fails with
     * ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T v(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The names in the drawer's list, and the main screen's title. */
    static java.util.List<String> names(PopActivity pop) {
        // Items are read from the list's adapter positions, not from visible child views, so rows
        // off screen are included too.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < drawer(pop).getCount(); i++) names.add((String) drawer(pop).getItemAtPosition(i));
        return names;
    }

    /**
     * String.valueOf turns a null title into "null" instead of throwing.
     */
    static String title(PopActivity pop) {
        return String.valueOf(((android.support.v7.widget.Toolbar) v(pop, R.id.toolbar)).getTitle());
    }

    /** Taps the baby's row in the drawer once the list holds it. */
    static void select(PopActivity pop, String id) {
        // Waits for the baby to reach App's list, since a sync may still be adding it.
        HostApp.await(() -> App.getBabyById(id) != null);
        // Uses the baby's index in App.babies as the drawer position, so the drawer has to list
        // the babies in the same order.
        shadowOf(drawer(pop)).performItemClick(App.babies.indexOf(App.getBabyById(id)));
        HostApp.pump();
    }

    /** Picks the toolbar's settings item (the drawer is closed, see launch). */
    static HeaderOverlayConfigurationActivity settings(PopActivity pop) {
        // The toolbar menu item is clicked directly, which works because launch kept the drawer
        // from opening over it.
        shadowOf(pop).clickMenuItem(R.id.action_settings);
        return HostApp.next(HeaderOverlayConfigurationActivity.class);
    }

    /** A tap, then what Android runs next (ButterKnife takes no second tap before that). */
    static void click(View view) {
        // performClick runs the listener synchronously; the pump then runs what it posted.
        view.performClick();
        HostApp.pump();
    }

    /** The dialog shown last (platform or AppCompat), its positive button, its text field and message. */
    static Dialog dialog() {
        // ShadowDialog.getLatestDialog covers both platform and AppCompat dialogs, since both
        // extend Dialog.
        return ShadowDialog.getLatestDialog();
    }

    static void ok(Dialog dialog) {
        // android.R.id.button1 is the id of an alert dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        HostApp.pump();
    }

    static EditText field(Dialog dialog) {
        // Searches from the window's decor view, so a field added as the dialog's custom view is
        // found too.
        return field(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first EditText met; returns null when the tree holds none,
     * and a non-group view ends the loop at once.
     */
    static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText e = field(((ViewGroup) view).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static String message(Dialog dialog) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // A dialog without a message view yields an empty string, so callers can call contains on
        // it without a null check.
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Taps the bottom sheet's entry whose tag equals index; findViewWithTag compares with equals,
     * so the autoboxed Integer matches a tag set as that number.
     */
    static void sheetItem(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.getWindow().getDecorView().findViewWithTag(index).performClick();
        HostApp.pump();
    }

    static Intent started() {
        // Each call removes and returns the oldest activity start not yet taken, or null when none
        // is left, so callers must read them in the order they happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addBabyIsSavedUploadedWithItsGroupAndSelected() {
        // Runs logged in so the baby is uploaded and receives its chat group from the server.
        PopActivity pop = loggedIn(newUser());
        Baby baby = addBaby(pop, "Ann");
        // The group id comes from the server's reply; the second check shows it was also written
        // to the database row.
        assertTrue(baby.getEMGroupId().startsWith("g"));
        assertEquals(baby.getEMGroupId(), App.db.findById(baby.getId(), Baby.class).getEMGroupId());
        // The new baby is both checked in the drawer and shown as the main screen's title.
        assertEquals(App.babies.indexOf(baby), drawer(pop).getCheckedItemPosition());
        assertTrue(names(pop).contains("Ann"));
        assertEquals("Ann", title(pop));
    }

    /**
     * No name is typed, so the save must be refused on the form.
     */
    @Test
    public void addBabyWithoutANameSavesNothing() {
        PopActivity pop = launch();
        click(pop.findViewById(R.id.btn_add_baby));
        AddBabyActivity add = HostApp.next(AddBabyActivity.class);
        click(add.findViewById(R.id.btn_save));
        // The screen stays open, showing the required-field error on the name field.
        assertFalse(add.isFinishing());
        assertEquals(add.getString(R.string.error_field_required), ((EditText) add.findViewById(R.id.baby_name)).getError().toString());
        // Logged out, App holds one baby at launch, and it is still the only one.
        assertEquals(1, App.babies.size());
    }

    @Test
    public void editBabySavesLocallyAndToTheServer() {
        // The phone is kept so the server's baby list can be fetched for this user at the end.
        String phone = newUser();
        PopActivity pop = loggedIn(phone);
        Baby baby = addBaby(pop, "Ben");
        HeaderOverlayConfigurationActivity conf = settings(pop);
        click(conf.findViewById(R.id.layout_display_name));
        Dialog name = dialog();
        field(name).setText("Benny");
        ok(name);
        click(conf.findViewById(R.id.layout_gender));
        // Gender list item 0 is expected to read back as not male below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(conf.findViewById(R.id.baby_avatar));
        // Sheet item 0 starts a picker; its result is faked with a real JPEG, and the app then
        // starts the crop screen.
        sheetItem(0); // a picture picked, then cropped by the crop screen into the file it is told
        File picked = new File(conf.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // The first started() call returns the picker's intent, since the crop has not started
        // yet.
        shadowOf(conf).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The second call returns the crop intent, started in reaction to the picker result above.
        Intent crop = started();
        // Writes into the output file the crop intent names, as a crop screen would, before
        // reporting success.
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(conf).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Read before the switch is tapped, so the check below expects the opposite value whatever
        // the default is.
        boolean position = baby.isShowPosition();
        click(conf.findViewById(R.id.switch_position));
        shadowOf(conf).clickMenuItem(R.id.action_save);
        // Waits on the database row because the save runs asynchronously; the name is the last
        // field expected to land.
        HostApp.await(() -> "Benny".equals(App.db.findById(baby.getId(), Baby.class).getName()));
        assertFalse(App.db.findById(baby.getId(), Baby.class).isMale());
        assertEquals(!position, App.db.findById(baby.getId(), Baby.class).isShowPosition());
        // The cropped avatar is stored as the baby's id plus ".jpg" in App.avatarDir.
        assertTrue(new File(App.avatarDir, baby.getId() + ".jpg").exists());
        String list = post("baby_list", "userid=" + id(phone));
        // The server's list must carry the new name, the owner's id and gender "0" next to each
        // other in that exact JSON order.
        assertTrue(list, list.contains("\"name\":\"Benny\",\"babyuser\":\"" + id(phone) + "\",\"gender\":\"0\""));
        // Once uploaded, the avatar is referenced from the server reply by an http address.
        assertTrue(list, list.contains("\"avatarId\":\"http"));
    }

    @Test
    public void onlyTheOwnerEditsAndTheDemoBabyIsNotEdited() {
        // Logged out, the screen opens on the baby App holds at launch, whose name cannot be
        // edited.
        PopActivity pop = launch();
        HeaderOverlayConfigurationActivity conf = settings(pop);
        click(conf.findViewById(R.id.layout_display_name));
        assertEquals(conf.getString(R.string.demo_cant_modify), lastToast());

        String owner = newUser(), follower = newUser();
        // Made before login so the follower's first baby list already contains it.
        String shared = sharedBaby(owner, follower);
        login(pop, follower);
        select(pop, shared);
        conf = settings(pop);
        // Reset so the null check below only covers dialogs from the follower's taps.
        ShadowAlertDialog.reset();
        click(conf.findViewById(R.id.layout_display_name));
        click(conf.findViewById(R.id.layout_gender));
        // The gender tap opens no chooser; the toast confirms the refusal reason.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(conf.getString(R.string.privilege_error), lastToast());
    }

    @Test
    public void removeOwnBabyAndStopFollowingASharedOne() {
        String owner = newUser(), follower = newUser();
        // The follower both follows the owner's baby and owns one of their own, to check that the
        // two removals act differently.
        String shared = sharedBaby(owner, follower);
        PopActivity pop = loggedIn(follower);
        Baby own = addBaby(pop, "Cid");
        // A monitor record and one reading are saved under the own baby so its removal can be seen
        // to delete them too.
        Monitor monitor = new Monitor("r" + next++, "2024-01-02 03:04:05", true, own, own.getId());
        App.db.save(monitor);
        App.db.save(new MonitorData(monitor.getRecordid(), "2024-01-02 03:05:00", 37.5f, 1, monitor, own.getId()));
        // This removal goes through Settings; the baby's preference entry opens the same
        // configuration screen.
        SettingsActivity prefs = MedicalSettingsJobsTest.openSettings(pop); // removed from Settings, its entry
        MedicalSettingsJobsTest.tap(prefs, own.getId());
        HeaderOverlayConfigurationActivity conf = HostApp.next(HeaderOverlayConfigurationActivity.class);
        click(conf.findViewById(R.id.btn_remove));
        ok(dialog());
        HostApp.await(conf::isFinishing);
        // The finished configuration screen's result goes back to Settings, which must then drop
        // the baby's entry.
        result(prefs, conf);
        assertNull(prefs.findPreference(own.getId()));
        // The home arrow finishes Settings, whose result then goes back to the main screen.
        shadowOf(prefs).clickMenuItem(android.R.id.home);
        result(pop, prefs);
        assertFalse(pop.isFinishing());
        MonitoringJobsTest.closeDrawer(pop);
        // The last toast is the failure message, so an unexpected error is shown when the baby is
        // still there.
        assertNull(lastToast(), baby("Cid"));
        // Monitor data is gone, matched by the record id of the monitor saved above.
        assertTrue(HostApp.rows(MonitorData.class, d -> d.getRecordid().equals(monitor.getRecordid())).isEmpty());
        assertFalse(names(pop).contains("Cid"));
        // The server still lists the shared baby for the follower, so removing the own baby left
        // the shared one alone.
        assertTrue(post("baby_list", "userid=" + id(follower)).contains(shared));
        assertFalse(post("baby_list", "userid=" + id(follower)).contains(own.getId()));

        // Removing a followed baby ends the following on the server, instead of deleting the baby.
        select(pop, shared);
        conf = settings(pop);
        click(conf.findViewById(R.id.btn_remove));
        ok(dialog());
        HostApp.await(conf::isFinishing);
        result(pop, conf);
        assertNull(App.getBabyById(shared));
        assertFalse(names(pop).contains("Kid" + shared));
        // After the removal the main screen shows another baby that is still in the drawer.
        assertTrue(names(pop).contains(title(pop)));
        assertFalse(post("baby_list", "userid=" + id(follower)).contains(shared));
    }

    @Test
    public void pullToRefreshBringsSharedBabiesWithTheirAvatars() throws Exception {
        String owner = newUser(), follower = newUser();
        PopActivity pop = loggedIn(follower);
        // Shared after login, so the app does not know the baby until it refreshes.
        String shared = sharedBaby(owner, follower);
        assertNull(App.getBabyById(shared));
        android.support.v4.widget.SwipeRefreshLayout swipe = v(pop, R.id.swiperefresh);
        // The refresh listener is read from the layout's private field and called directly, since
        // no swipe gesture is simulated.
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Lets the posted refresh work and its timers run for a second of looper time.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The avatar file has to exist with some content, not only the baby row.
        HostApp.await(() -> App.getBabyById(shared) != null && new File(App.avatarDir, shared + ".jpg").length() > 0);
        assertEquals(id(owner), App.getBabyById(shared).getBabyUser());
        assertTrue(names(pop).contains("Kid" + shared));
    }

    @Test
    public void shareByQrCodeThenTheScannerFollowsTheBaby() {
        String owner = newUser(), follower = newUser();
        PopActivity pop = loggedIn(owner);
        // The owner's QR code is the only link the follower gets to this baby.
        Baby baby = addBaby(pop, "Dan");
        HeaderOverlayConfigurationActivity conf = settings(pop);
        click(conf.findViewById(R.id.qr_code_view));
        QRCodeVeiwActivity view = HostApp.next(QRCodeVeiwActivity.class);
        ImageView image = v(view, R.id.baby_qrcode_img);
        // The QR image can appear after the screen opens, so the test waits for the drawable.
        HostApp.await(() -> image.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();

        click(pop.findViewById(R.id.profile_layout));
        PersonalActivity personal = HostApp.next(PersonalActivity.class);
        // Logs the owner out through the personal screen so the follower can log in on the same
        // app.
        click(personal.findViewById(R.id.bt_exitlogin));
        ok(dialog());
        HostApp.await(() -> !App.isLoggedIn());
        login(pop, follower);

        click(pop.findViewById(R.id.scan_layout));
        QRCodeReaderActivity reader = HostApp.next(QRCodeReaderActivity.class);
        ((QRCodeReaderView) reader.findViewById(R.id.mydecoderview)).decodeFrame(qr);
        // A share code makes the scanner finish, and its result goes back to the main screen.
        result(pop, reader);
        HostApp.await(() -> App.getBabyById(baby.getId()) != null);
        // The followed baby is owned by the owner's server id, not the follower's.
        assertEquals(id(owner), App.getBabyById(baby.getId()).getBabyUser());
        assertTrue(names(pop).contains("Dan"));
    }

    @Test
    public void aScannedTextThatIsNoShareIsOnlyShown() {
        PopActivity pop = loggedIn(newUser());
        click(pop.findViewById(R.id.scan_layout));
        QRCodeReaderActivity reader = HostApp.next(QRCodeReaderActivity.class);
        String path = new File(App.avatarDir, "other.png").getPath();
        // Creates the avatar directory in case nothing has been saved there yet, since the QR
        // image is written into it.
        new File(path).getParentFile().mkdirs();
        // Encodes plain "hello", which carries no share.
        assertTrue(QrCodeUtil.createQRImage("hello", 400, 400, null, path));
        ((QRCodeReaderView) reader.findViewById(R.id.mydecoderview)).decodeFrame(android.graphics.BitmapFactory.decodeFile(path));
        assertEquals("hello", lastToast());
        // Text that is no share is only toasted, and the scanner stays open.
        assertFalse(reader.isFinishing());
    }

    /** Contacts on the device: a user who already shares, one who doesn't yet. */
    public static class Contacts extends ContentProvider {
        /**
         * Set by a test before the provider is registered; each row holds a display name and a
         * number.
         */
        static String[][] rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The cursor takes the caller's projection, which must have exactly four columns, or
            // addRow rejects the four-value rows.
            MatrixCursor c = new MatrixCursor(projection);
            // Each row adds the name and number followed by the fixed values 0 and 1 for the third
            // and fourth requested columns.
            for (String[] row : rows) c.addRow(new Object[]{row[0], row[1], 0, 1});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps a cell counted from the end of the grid: fromEnd 2 is the second-to-last cell and 3 the
     * third-to-last.
     */
    static void cell(SharerListActivity list, int fromEnd) {
        RecyclerView grid = v(list, R.id.recycler_view);
        // A measure and a 1000 by 2000 layout make RecyclerView create child views; without them
        // getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // The child index is the adapter index only while every cell fits in the laid-out area, so
        // none is recycled away.
        grid.getChildAt(grid.getAdapter().getItemCount() - fromEnd).performClick();
        HostApp.pump();
    }

    /**
     * Counts the sharers as all grid cells but the last two; returns -1 before the adapter is set,
     * so an await on a count keeps waiting.
     */
    static int sharers(SharerListActivity list) {
        RecyclerView grid = v(list, R.id.recycler_view);
        // For example 3 cells give 1, the owner alone, as awaited right after the list opens.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount() - 2;
    }

    @Test
    public void sharerListAddsByPhoneAndFromContactsInvitesAndRemoves() {
        String owner = newUser(), friend = newUser(), other = newUser();
        PopActivity pop = loggedIn(owner);
        Baby baby = addBaby(pop, "Eve");
        HeaderOverlayConfigurationActivity conf = settings(pop);
        click(conf.findViewById(R.id.share_view));
        SharerListActivity list = HostApp.next(SharerListActivity.class);
        // The owner alone is listed at first.
        HostApp.await(() -> sharers(list) == 1);
        click(list.findViewById(R.id.group_message)); // the baby's creator can't block its group
        assertEquals("baby创建用户不能屏蔽消息", lastToast());

        // The second-to-last cell opens the add sheet; item 1 adds by typing a phone.
        cell(list, 2);
        sheetItem(1);
        Dialog phone = dialog();
        field(phone).setText(friend);
        ok(phone);
        HostApp.await(() -> sharers(list) == 2);

        // Friend already shares; Other is written with a country prefix and a space, as device
        // contacts often are.
        Contacts.rows = new String[][]{{"Friend", friend}, {"Other", "+86 " + other}};
        // Registers the provider under the contacts authority so the picker's queries reach these
        // rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        cell(list, 2);
        sheetItem(0);
        PhoneNumPickerActivity picker = HostApp.next(PhoneNumPickerActivity.class);
        ListView contacts = v(picker, R.id.country_lvcountry);
        // Both contacts load asynchronously into the picker's list.
        HostApp.await(() -> contacts.getCount() == 2);
        // Tapping Friend changes nothing, so after tapping Other the complete button counts one
        // pick.
        shadowOf(contacts).performItemClick(0); // Friend already shares: stays as it is
        shadowOf(contacts).performItemClick(1);
        assertTrue(((TextView) picker.findViewById(R.id.complete)).getText().toString().endsWith("(1)"));
        ((EditText) picker.findViewById(R.id.filter_edit)).setText("oth");
        // The filter keeps only the one contact whose name matches "oth".
        assertEquals(1, contacts.getCount());
        click(picker.findViewById(R.id.complete));
        result(list, picker);
        HostApp.await(() -> sharers(list) == 3);
        // The prefixed number still became a share on the server, matched by the bare phone.
        assertTrue(post("have_baby", "babyid=" + baby.getId()).contains(other));

        cell(list, 2);
        sheetItem(1);
        phone = dialog();
        // A number no user has leads to an invite instead of a share.
        field(phone).setText("13999999999");
        ok(phone);
        // The invite dialog names the number; accepting it starts an SMS intent.
        HostApp.await(() -> message(dialog()).contains("13999999999"));
        ok(dialog());
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13999999999", sms.getDataString());
        // The SMS text names the baby it invites to.
        assertTrue(sms.getStringExtra("sms_body").contains("Eve"));

        // Manage mode is toggled on, the third-to-last cell (the last sharer, Other) is tapped to
        // remove it, then the mode is toggled off.
        click(list.findViewById(R.id.manage));
        cell(list, 3);
        click(list.findViewById(R.id.manage));
        HostApp.await(() -> sharers(list) == 2);
        // The removal also reaches the server.
        assertFalse(post("have_baby", "babyid=" + baby.getId()).contains(other));
    }

    @Test
    public void aFollowerBlocksAndUnblocksTheBabysGroupChat() {
        String owner = newUser(), follower = newUser();
        String shared = sharedBaby(owner, follower);
        PopActivity pop = loggedIn(follower);
        select(pop, shared);
        HeaderOverlayConfigurationActivity conf = settings(pop);
        click(conf.findViewById(R.id.share_view));
        SharerListActivity list = HostApp.next(SharerListActivity.class);
        // The owner and the follower.
        HostApp.await(() -> sharers(list) == 2);
        EaseSwitchButton sw = v(list, R.id.sb_switch);
        // The group-block switch row is visible to a follower, unlike the owner's refusal tested
        // above.
        assertTrue(list.findViewById(R.id.group_message).isShown());
        click(list.findViewById(R.id.group_message));
        // The switch flips only once the change has been applied, so the test waits on it.
        HostApp.await(sw::isSwitchOpen);
        String group = App.getBabyById(shared).getEMGroupId();
        EMConversation chat = EMChatManager.getInstance().getConversation(group);
        // Sent while blocked, the message is not stored in the follower's local conversation.
        from(owner, group, new TextMessageBody("while blocked"), false);
        assertEquals(0, chat.getAllMessages().size());
        click(list.findViewById(R.id.group_message));
        HostApp.await(() -> !sw.isSwitchOpen());
        from(owner, group, new TextMessageBody("unblocked"), false);
        // After unblocking, the next message is stored, and only that one.
        assertEquals(1, chat.getAllMessages().size());
    }

    /**
     * Presses the view: a down event, a second of looper time, then an up event with two more
     * seconds for what follows.
     */
    static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** A message to the group from another member, sent through the chat service as them. */
    static void from(String phone, String group, com.easemob.chat.MessageBody body, boolean cmd) {
        // The app's current phone is read from its preferences so the chat session can be given
        // back to it afterwards.
        String me = App.prefs.getString("net.mitalix.babykon.user_phone", "");
        // The chat library holds one login, so the app's session is replaced by the sender's for
        // the send.
        chatLogin(phone);
        EMMessage message = EMMessage.createSendMessage(cmd ? EMMessage.Type.CMD : EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setReceipt(group);
        message.addBody(body);
        // The send's callback is not awaited; only the logins around it are.
        EMChatManager.getInstance().sendMessage(message, new Done());
        // Logs the app's own user back in, which is awaited, so the test continues as that user.
        chatLogin(me);
    }

    static void chatLogin(String phone) {
        Done done = new Done();
        // Every chat login here uses the password "x", whichever user it is.
        EMChatManager.getInstance().login(phone, "x", done);
        // onError leaves ok false, so only a successful login ends this wait.
        HostApp.await(() -> done.ok);
    }

    static class Done implements EMCallBack {
        /**
         * volatile so a write from a chat callback thread is seen by the waiting loop.
         */
        volatile boolean ok;

        @Override public void onSuccess() { ok = true; }
        @Override public void onError(int code, String error) { }
        @Override public void onProgress(int progress, String status) { }
    }

    static boolean badge(PopActivity pop, Baby baby) {
        // Uses the baby's index in App.babies as the drawer child index, so it works only while
        // rows start from the top without scrolling; a missing row counts as no badge.
        View row = drawer(pop).getChildAt(App.babies.indexOf(baby));
        return row != null && row.findViewById(R.id.unread_badge).getVisibility() == View.VISIBLE;
    }

    @Test
    public void chatInTheBabysGroupWithUnreadBadgesAndCommands() {
        String owner = newUser(), friend = newUser();
        PopActivity pop = loggedIn(owner);
        Baby baby = addBaby(pop, "Fay");
        // Adds the friend as a sharer on the server, so their messages count as from a group
        // member.
        post("active_share", "userid=" + id(owner) + "&babyid=" + baby.getId() + "&phone=" + friend);
        from(friend, baby.getEMGroupId(), new TextMessageBody("hi"), false);
        // Waits until the app knows the friend by phone and the baby's drawer row shows its unread
        // badge.
        HostApp.await(() -> App.getUserByPhone(friend) != null && badge(pop, baby));
        // The total counter shows the one unread message.
        assertEquals("1", ((TextView) pop.findViewById(R.id.total_msg)).getText().toString());

        press(pop.findViewById(R.id.pop_msg));
        BabyChatActivity chat = HostApp.next(BabyChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_message)).setText("hello");
        click(chat.findViewById(R.id.btn_send));
        ListView messages = v(chat, android.R.id.list);
        // The friend's earlier message and the one just sent are both listed, in order.
        assertEquals(2, messages.getCount());
        // Items are shown as the sender's name, a colon and the text; the friend's name is "N"
        // plus their phone, as newUser registered it.
        assertEquals("N" + friend + ": hi", messages.getAdapter().getItem(0));
        assertTrue(messages.getAdapter().getItem(1).toString().endsWith(": hello"));
        // Opening the chat marks the group's messages as read.
        assertEquals(0, EMChatManager.getInstance().getConversation(baby.getEMGroupId()).getUnreadMsgCount());

        // The toast count is taken before the command so the check counts only toasts it raised.
        int toasts = ShadowToast.shownToastCount();
        from(friend, baby.getEMGroupId(), new CmdMessageBody("wake"), true);
        HostApp.pump();
        assertEquals(1, ShadowToast.shownToastCount() - toasts);
        // A command message is shown as one toast ending with its action text, and not as a chat
        // line.
        assertTrue(lastToast().endsWith("wake"));
    }

    @Test
    public void aMessageToAGroupWithNoLocalBabyIsNotifiedWithItsSendersName() {
        String owner = newUser(), friend = newUser(), stranger = newUser();
        PopActivity pop = loggedIn(owner);
        Baby baby = addBaby(pop, "Hal");
        // The friend shares Hal, so the app learns the friend's name from the group's first
        // message.
        post("active_share", "userid=" + id(owner) + "&babyid=" + baby.getId() + "&phone=" + friend);
        from(friend, baby.getEMGroupId(), new TextMessageBody("hi"), false);
        HostApp.await(() -> App.getUserByPhone(friend) != null);
        android.app.NotificationManager notices = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        // The stranger shares no baby with the owner, and no local baby has group "g-elsewhere".
        from(stranger, "g-elsewhere", new TextMessageBody("who?"), false);
        from(friend, "g-elsewhere", new TextMessageBody("on screen"), false);
        // The first notification listed is titled with the known friend's name.
        assertEquals("N" + friend, shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentTitle());
        // The main screen is destroyed so the next message arrives with the app in the background.
        MonitoringJobsTest.destroy(pop); // the app in the background
        // Cleared so the first notification below is the one the new message raised.
        notices.cancelAll();
        from(friend, "g-elsewhere", new TextMessageBody("in the background"), false);
        assertEquals("in the background", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void aRestoredScreenWhoseSelectedBabyIsGoneShowsTheFirst() {
        PopActivity pop = launch();
        Baby baby = addBaby(pop, "Lu");
        // The new baby is selected, so the saved state names it as current.
        select(pop, baby.getId());
        android.os.Bundle state = new android.os.Bundle();
        new android.app.Instrumentation().callActivityOnSaveInstanceState(pop, state);
        ((App) pop.getApplication()).deleteBaby(baby); // removed while the screen was away
        // Rebuilt with the saved state, the screen finds its saved baby missing and takes the
        // first one in App.babies.
        PopActivity restored = Robolectric.buildActivity(PopActivity.class).setup(state).get();
        assertEquals(App.babies.get(0), org.robolectric.util.ReflectionHelpers.getField(restored, "currentBaby"));
    }

    @Test
    public void aBabyListWithoutAvatarsOrWithoutBabiesIsTakenAsItIs() {
        PopActivity pop = loggedIn(newUser());
        // Entries carry no avatar field; the format fills the baby id and name.
        String entry = "{\"babyid\":\"%s\",\"name\":\"%s\",\"babyuser\":\"u\",\"gender\":\"1\",\"delete_status\":\"0\",\"EMGroupId\":\"g\"}";
        new GetBabyResponseListener().onResponse("{\"status\":\"success\",\"babylist\":[" + String.format(entry, "na1", "Ida")
                + "," + String.format(entry, "na2", "Jo") + "]}");
        HostApp.pump();
        assertTrue(names(pop).containsAll(java.util.Arrays.asList("Ida", "Jo")));
        // A successful reply without a babylist removes the babies it had added, instead of being
        // rejected.
        new GetBabyResponseListener().onResponse("{\"status\":\"success\"}"); // the server has none
        HostApp.pump();
        assertNull(App.getBabyById("na1"));
        assertFalse(names(pop).contains("Ida"));
    }

    /** The backend stand-in answers this request with the given reply until the returned handle is closed. */
    static AutoCloseable reply(String name, String json) {
        // Reads the running server from BackendServer's static field and adds a path for this one
        // endpoint; HttpServer routes a request to the longest matching context path.
        com.sun.net.httpserver.HttpServer server = org.robolectric.util.ReflectionHelpers.getStaticField(BackendServer.class, "server");
        server.createContext("/index/" + name, ex -> {
            // The request body is read fully before replying, so the client's upload completes.
            ex.getRequestBody().readAllBytes();
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            // The length given is the byte length of the UTF-8 reply, not its character count.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        // Closing removes the path again, so later requests get the usual answers.
        return () -> server.removeContext("/index/" + name);
    }

    @Test
    public void anAddBabyReplyWithoutItsGroupIsShownAsAFailure() throws Exception {
        PopActivity pop = loggedIn(newUser());
        // A success reply without the baby's group id.
        try (AutoCloseable answer = reply("add_baby", "{\"status\":\"success\"}")) {
            click(pop.findViewById(R.id.btn_add_baby));
            AddBabyActivity add = HostApp.next(AddBabyActivity.class);
            ((EditText) add.findViewById(R.id.baby_name)).setText("Kay");
            click(add.findViewById(R.id.btn_save));
            // Waits inside the try, so the answer is still in place when the app's request
            // arrives.
            HostApp.await(() -> lastToast() != null && lastToast().startsWith("服务器保存"));
        }
        assertTrue(lastToast(), lastToast().startsWith("服务器保存失败"));
        // The baby stays saved locally but not marked synced.
        assertFalse(baby("Kay").isSync());
    }

    @Test
    public void pendingDataIsUploadedWhenTheChatConnectionReturnsAndMarkedSynced() {
        String phone = newUser();
        PopActivity pop = loggedIn(phone);
        // kept while the connection was down, as the app keeps them then: not synced
        Baby baby = new Baby("p" + next++, "Gus");
        App.db.save(baby);
        App.babies.add(baby);
        // The false flag and the fresh rows below are all unsynced, so every kind of record is
        // pending at once.
        Monitor monitor = new Monitor("r" + next++, "2024-01-02 03:04:05", false, baby, baby.getId());
        App.db.save(monitor);
        App.db.save(new MonitorData(monitor.getRecordid(), "2024-01-02 03:05:00", 37.5f, 1, monitor, baby.getId()));
        App.db.save(new Medical("m" + next++, "2024-01-02 04:00:00", "drug", "cool", 38.2f, baby, baby.getId()));

        // The same phone logs in to chat again, which the app takes as the connection returning.
        chatLogin(phone); // the chat service is reached again
        // Every non-demo baby and every monitor, reading and medical row must end up synced.
        HostApp.await(() -> HostApp.rows(Baby.class, b -> !b.isSync() && !b.isDemo()).isEmpty()
                && HostApp.rows(Monitor.class, m -> !m.isSync()).isEmpty()
                && HostApp.rows(MonitorData.class, d -> !d.isSync()).isEmpty()
                && HostApp.rows(Medical.class, m -> !m.isSync()).isEmpty());
        // The server now holds the baby, the reading's value and the medical entry.
        assertTrue(post("baby_list", "userid=" + id(phone)).contains(baby.getId()));
        assertTrue(post("monitoring_data", "recordid=" + monitor.getRecordid()).contains("37.5"));
        assertTrue(post("medical_list", "babyid=" + baby.getId()).contains("drug"));
    }

    @Test
    public void aPushMessageShowsItsNotification() {
        launch();
        // The broadcast is limited to the app's package, so only its own receivers get it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("net.mitalix.babykon.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("alert", "checkup due"));
        HostApp.pump();
        // The notification is looked up by the id 341 the app posts it under.
        android.app.Notification n = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(341);
        assertEquals("checkup due", shadowOf(n).getContentText());
    }
}
