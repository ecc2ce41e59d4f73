/*
 * Robolectric tests that drive the account screens by typing and tapping while the app talks to
 * the backend over real HTTP. start hooks the Volley request queue so await can block until the
 * answer to a named endpoint has been handled, and the account and post helpers create data on the
 * backend directly, as another device would. Every click, confirm and deliver is followed by
 * HostApp.pump before the test reads the screen. Robolectric does not carry results between
 * activities, so they are passed by hand with receiveResult.
 */
package net.mitalix.babykon;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.ui.ChangepwdActivity;
import net.mitalix.babykon.ui.ForgetPwdActivity;
import net.mitalix.babykon.ui.LoginActivity;
import net.mitalix.babykon.ui.PersonalActivity;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.ui.SignUpActivity;
import net.mitalix.babykon.utils.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

/** The account jobs from the app's start, against the backend stand-in (each test has its own phone numbers). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String EXPIRED = "用户账号已过期，请重新登入"; // the forced re-login dialog of LoginCheckResponseListener
    final List<String> answered = new ArrayList<>(); // endpoints whose Volley answers were handled

    /**
     * Register from the drawer: the role and drawer name show the new user, and on the next start
     * the login check passes without the expired dialog and the babies are fetched.
     */
    @Test
    public void signUpFromTheDrawerThenTheNextStartPassesTheLoginCheck() throws Exception {
        PopActivity pop = start();
        LoginActivity login = openLogin(pop);
        click(login, R.id.register);
        // The login screen's result goes back to PopActivity, which then opens sign-up.
        shadowOf(pop).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        SignUpActivity signUp = HostApp.next(SignUpActivity.class);
        type(signUp, R.id.name, "Lin");
        type(signUp, R.id.phone, "13800000001");
        type(signUp, R.id.password, "secret1");
        click(signUp, R.id.btn_sign_up);
        // Accepts the dialog the sign-up button raised before waiting for send_code.
        confirm();
        await("send_code");
        // The code is read from the backend for this phone, as the SMS would bring it.
        type(signUp, R.id.verification_code, BackendServer.smsCode("13800000001"));
        click(signUp, R.id.btn_next);
        await("register");

        assertEquals("Lin", App.prefs.getString("net.mitalix.babykon.user_role", ""));
        assertEquals("Lin", ((TextView) pop.findViewById(R.id.profile_name)).getText().toString());
        // Confirming the dialog that follows registration finishes the sign-up screen.
        confirm();
        assertTrue(signUp.isFinishing());
        // A new app start with the saved login.
        Start.launch();
        await("login_check");
        assertFalse(dialogText().contains(EXPIRED));
        await("baby_list");
    }

    /**
     * An empty phone is refused with a field error, a phone already registered through account
     * gets the duplicate toast from send_code, and a wrong code gets the code_expired toast from
     * register; no login results.
     */
    @Test
    public void signUpRefusesAnEmptyPhoneARegisteredPhoneAndAWrongCode() throws Exception {
        start();
        account("13800000011", "Ann", "secret1");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.name, "Bo");
        type(signUp, R.id.password, "secret1");
        click(signUp, R.id.btn_sign_up);
        assertEquals(signUp.getString(R.string.error_field_required), error(signUp, R.id.phone));

        type(signUp, R.id.phone, "13800000011");
        click(signUp, R.id.btn_sign_up);
        confirm();
        await("send_code");
        assertEquals(signUp.getString(R.string.duplicate_account), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.phone, "13800000012");
        click(signUp, R.id.btn_sign_up);
        confirm();
        await("send_code");
        // The leading x makes the code wrong.
        type(signUp, R.id.verification_code, "x" + BackendServer.smsCode("13800000012"));
        click(signUp, R.id.btn_next);
        await("register");
        assertEquals(signUp.getString(R.string.code_expired), ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLoggedIn());
    }

    /**
     * A wrong password gets a toast and no login; the right one opens a database named by the user
     * id, and baby_list yields the guest's demo baby followed by the baby added on the backend.
     */
    @Test
    public void logInFromTheDrawerHeaderKeepsTheGuestDataAndFetchesTheBabies() throws Exception {
        PopActivity pop = start();
        String id = account("13800000021", "Cai", "secret2");
        // Added from another device, so only the baby_list fetch can bring it into the app.
        post("add_baby", "userid", id, "babyid", "b-13800000021", "name", "Mia", "gender", "0");
        LoginActivity login = logIn(pop, "13800000021", "wrong22");
        assertEquals(login.getString(R.string.error_incorrect_phone_or_password), ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLoggedIn());

        type(login, R.id.password, "secret2");
        click(login, R.id.btn_login);
        await("login");
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_success)));
        assertTrue(login.isFinishing());
        assertEquals(id, App.prefs.getString("net.mitalix.babykon.user_id", ""));
        assertTrue(App.db.getDb().getPath().endsWith("/" + id));
        // Chat login does not go through the Volley queue, so the test waits for its toast instead
        // of an endpoint.
        HostApp.await(() -> ShadowToast.showedToast("登陆聊天服务器成功"));
        await("baby_list");
        List<String> names = new ArrayList<>();
        // Demo entries are listed as "demo" so the expected list does not depend on their name.
        for (Baby baby : App.babies) names.add(baby.isDemo() ? "demo" : baby.getName());
        assertEquals("[demo, Mia]", names.toString());
        assertEquals("Cai", ((TextView) pop.findViewById(R.id.profile_name)).getText().toString());
    }

    /**
     * A password changed on the backend makes the next start's login check show the expired
     * dialog; confirming logs out and opens a login screen that still leads to sign-up.
     */
    @Test
    public void theStartWithAPasswordChangedElsewhereForcesANewLogin() throws Exception {
        PopActivity pop = start();
        String id = account("13800000031", "Dai", "secret3");
        logIn(pop, "13800000031", "secret3");
        // The backend takes old and new passwords as MD5 hex, as the app sends them.
        post("change_password", "userid", id, "old_pwd", MD5.getMD5("secret3".getBytes()), "pwd", MD5.getMD5("other3".getBytes()));

        pop = Start.launch();
        await("login_check");
        assertTrue(dialogText().contains(EXPIRED));
        confirm();
        assertFalse(App.isLoggedIn());
        registerLeadsToSignUp(pop);
    }

    /**
     * Reset from the login screen: an unknown phone and then a wrong code get field errors, and
     * the right code lets a new password be set that then logs in.
     */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        PopActivity pop = start();
        account("13800000041", "Eli", "secret4");
        LoginActivity login = openLogin(pop);
        click(login, R.id.forget_password);
        ForgetPwdActivity forget = HostApp.next(ForgetPwdActivity.class);
        type(forget, R.id.phone, "13800000049");
        click(forget, R.id.btn_send_code);
        await("reset_code");
        assertEquals(forget.getString(R.string.error_user_not_exist), error(forget, R.id.phone));

        type(forget, R.id.phone, "13800000041");
        click(forget, R.id.btn_send_code);
        await("reset_code");
        type(forget, R.id.verification_code, "x");
        click(forget, R.id.btn_verification);
        await("check_code");
        assertEquals(forget.getString(R.string.error_verification_code), error(forget, R.id.verification_code));

        type(forget, R.id.verification_code, BackendServer.smsCode("13800000041"));
        click(forget, R.id.btn_verification);
        await("check_code");
        type(forget, R.id.new_password, "newpw4");
        type(forget, R.id.new_password_repeat, "newpw4");
        click(forget, R.id.btn_complete);
        await("reset_password");
        assertEquals(forget.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // The login screen is still open beneath the finished reset screen.
        type(login, R.id.phone, "13800000041");
        type(login, R.id.password, "newpw4");
        click(login, R.id.btn_login);
        await("login");
        assertTrue(App.isLoggedIn());
    }

    /**
     * A wrong old password gets a field error; the right one stores the new hash in prefs and the
     * backend accepts it for login.
     */
    @Test
    public void changePasswordRefusesAWrongOldPassword() throws Exception {
        PopActivity pop = start();
        account("13800000051", "Fu", "secret5");
        logIn(pop, "13800000051", "secret5");
        click(openPersonal(pop), R.id.ll_userpwd);
        ChangepwdActivity change = HostApp.next(ChangepwdActivity.class);
        type(change, R.id.old_password, "wrong5");
        type(change, R.id.new_password, "newpw5");
        type(change, R.id.new_password_repeat, "newpw5");
        click(change, R.id.btn_complete);
        await("change_password");
        assertEquals(change.getString(R.string.wrong_password), error(change, R.id.old_password));

        type(change, R.id.old_password, "secret5");
        click(change, R.id.btn_complete);
        await("change_password");
        assertEquals(change.getString(R.string.change_password_succeed), ShadowToast.getTextOfLatestToast());
        // Prefs keep the MD5 hex of the password, not the text.
        assertEquals(MD5.getMD5("newpw5".getBytes()), App.prefs.getString("net.mitalix.babykon.user_password", ""));
        assertEquals("success", post("login", "phone", "13800000051", "pwd", MD5.getMD5("newpw5".getBytes())).getString("status"));
    }

    /** Picks the file as the avatar from the album; returns the crop screen's intent. */
    static Intent pickAvatar(PersonalActivity personal, File picked) {
        click(personal, R.id.ll_avatar);
        // The latest dialog is the sheet; its content's first child is the panel ActionSheet
        // builds, whose first button is clicked to start the picker.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        HostApp.pump();
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        // Answers the picker with a file Uri; the activity then starts the crop screen, whose
        // intent is returned.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return shadowOf(personal).getNextStartedActivityForResult().intent;
    }

    /**
     * A cancelled crop leaves save disabled; a new name and a cropped avatar are then saved, after
     * which the backend holds both and the drawer shows the name.
     */
    @Test
    public void personalProfileUploadsTheNameAndAvatarAndTheDrawerShowsTheName() throws Exception {
        PopActivity pop = start();
        account("13800000061", "Gao", "secret6");
        logIn(pop, "13800000061", "secret6");
        PersonalActivity personal = openPersonal(pop);
        File picked = new File(personal.getCacheDir(), "picked.jpg");
        // These bytes are never compared, unlike the cropped avatar's.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        Intent crop = pickAvatar(personal, picked);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_CANCELED, null); // the crop screen left: nothing to save
        assertFalse(((android.support.v7.widget.Toolbar) personal.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save_settings).isEnabled());
        type(personal, R.id.et_username, "Gao Lan");
        crop = pickAvatar(personal, picked);
        byte[] avatar = {4, 5, 6, 7};
        // Writes the avatar where the crop intent's EXTRA_OUTPUT points, as the crop screen would,
        // then reports success.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), avatar);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(personal).clickMenuItem(R.id.action_save_settings);
        // Waits until the stored role holds the new name.
        HostApp.await(() -> "Gao Lan".equals(App.prefs.getString("net.mitalix.babykon.user_role", "")));

        assertEquals("Gao Lan", ((TextView) pop.findViewById(R.id.profile_name)).getText().toString());
        JSONObject user = post("login", "phone", "13800000061", "pwd", MD5.getMD5("secret6".getBytes())).getJSONObject("user");
        assertEquals("Gao Lan", user.getString("name"));
        // The avatar URL the backend returns must serve exactly the cropped bytes.
        assertArrayEquals(avatar, new URL(user.getString("avatarId")).openStream().readAllBytes());
    }

    /**
     * Logout is refused with a toast while a device is registered; after removing it, confirming
     * logout clears the login, disconnects chat, drops the user topic from MqttService and resets
     * the drawer label.
     */
    @Test
    public void logOutIsRefusedWhileADeviceIsConnectedThenUnsubscribesTheUserTopic() throws Exception {
        PopActivity pop = start();
        String id = account("13800000071", "Hu", "secret7");
        logIn(pop, "13800000071", "secret7");
        // The per-user topic is the MD5 hex of the user id.
        String topic = MD5.getMD5(id.getBytes());
        assertTrue(mqttTopics().contains(topic));
        App app = (App) pop.getApplication();
        app.putDeviceTemp("00:11:22:33:44:55", 37f, 3);
        PersonalActivity personal = openPersonal(pop);
        click(personal, R.id.bt_exitlogin);
        assertEquals(personal.getString(R.string.settings_delete_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(App.isLoggedIn());

        app.removeDevice("00:11:22:33:44:55");
        click(personal, R.id.bt_exitlogin);
        confirm();
        assertFalse(App.isLoggedIn());
        assertFalse(EMChatManager.getInstance().isConnected());
        assertFalse(mqttTopics().contains(topic));
        assertEquals(pop.getString(R.string.signup), ((TextView) pop.findViewById(R.id.profile_name)).getText().toString());
    }

    /**
     * Calls the app's chat connection listener directly: -1023 brings the Remove_notification
     * dialog and -1014 logs out with the connect_conflict dialog; each confirm ends on a login
     * screen that leads to sign-up.
     */
    @Test
    public void theChatServersAccountRemovedAsksForALoginAndItsConflictLogsOut() throws Exception {
        PopActivity pop = start();
        account("13800000081", "Ji", "secret8");
        logIn(pop, "13800000081", "secret8");
        // A private field of the application, read by reflection.
        EMConnectionListener chat = ReflectionHelpers.getField(pop.getApplication(), "connectionListener");
        chat.onDisconnected(-1023);
        // The listener restarts PopActivity; deliver hands that intent to the running instance.
        deliver(pop);
        assertTrue(dialogText().contains(pop.getString(R.string.Remove_notification)));
        confirm();
        registerLeadsToSignUp(pop);

        chat.onDisconnected(-1014);
        deliver(pop);
        assertFalse(App.isLoggedIn());
        assertTrue(dialogText().contains(pop.getString(R.string.connect_conflict)));
        confirm();
        registerLeadsToSignUp(pop);
    }

    // ---- helpers

    /** On the login screen that a forced re-login opened, register leads to sign-up. */
    static void registerLeadsToSignUp(PopActivity pop) {
        // The login screen the confirmed dialog started.
        LoginActivity login = HostApp.next(LoginActivity.class);
        click(login, R.id.register);
        shadowOf(pop).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        HostApp.next(SignUpActivity.class);
    }

    /**
     * Only answers finished after the listener is added are recorded, so tests call this before
     * any awaited request.
     */
    PopActivity start() {
        PopActivity pop = Start.launch();
        // Keeps the text after the last slash of each finished request's URL, so one ending in
        // /index/login is recorded as login.
        App.requestQueue.addRequestFinishedListener(request -> answered.add(request.getUrl().replaceAll(".*/", "")));
        return pop;
    }

    /** Waits until the app has handled the backend's answer to this endpoint. */
    void await(String endpoint) {
        // remove both tests and consumes one record, so two awaits on one endpoint need two
        // answers.
        HostApp.await(() -> answered.remove(endpoint));
    }

    /**
     * Logged out, the drawer header opens the login screen; logged in, openPersonal uses it to
     * open the personal screen.
     */
    static LoginActivity openLogin(PopActivity pop) {
        click(pop, R.id.profile_layout);
        return HostApp.next(LoginActivity.class);
    }

    static PersonalActivity openPersonal(PopActivity pop) {
        click(pop, R.id.profile_layout);
        return HostApp.next(PersonalActivity.class);
    }

    /**
     * Returns the screen even after a refused login, so the test can retype and retry.
     */
    LoginActivity logIn(PopActivity pop, String phone, String password) {
        LoginActivity login = openLogin(pop);
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        await("login");
        return login;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        HostApp.pump();
    }

    static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null", so the comparison fails readably
        // instead of throwing.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    /** PopActivity is singleTask: the intent that starts it again goes to the running one. */
    static void deliver(PopActivity pop) {
        // The next started intent must target PopActivity; onNewIntent is protected, so it is
        // called by reflection.
        Intent intent = shadowOf(pop.getApplication()).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), intent.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(pop, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        HostApp.pump();
    }

    static Set<String> mqttTopics() {
        // MqttService's private static topics set, read by reflection.
        return ReflectionHelpers.getStaticField(MqttService.class, "topics");
    }

    /** Clicks the positive button of the dialog shown last. */
    static void confirm() {
        // button1 is the positive button of a platform alert dialog; with no dialog shown this
        // throws.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        HostApp.pump();
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown the result is "[]".
        if (dialog != null) Start.texts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** An account made on another device: send_code then register, straight to the backend. */
    static String account(String phone, String name, String password) throws Exception {
        // send_code first so the backend holds a code to check at register; the returned user id
        // is what later posts and assertions use.
        post("send_code", "country", "+86", "phone", phone);
        return post("register", "code", BackendServer.smsCode(phone), "name", name, "country", "+86", "phone", phone,
                "pwd", MD5.getMD5(password.getBytes())).getJSONObject("user").getString("id");
    }

    /** Another device's form POST to the backend. */
    static JSONObject post(String endpoint, String... fields) throws Exception {
        // Goes straight to the backend, outside the app and its request queue, so await never
        // records these calls.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example:8800/index/" + endpoint).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // fields alternate names and values and must come in pairs; only the values are
        // URL-encoded.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes(UTF_8));
        // Reads the whole reply as UTF-8 JSON; an error status makes getInputStream throw, failing
        // the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), UTF_8));
    }
}
