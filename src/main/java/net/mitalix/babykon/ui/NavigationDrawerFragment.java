/*
 * Runs the side drawer of the main screen: it lists the babies held in App.babies, tracks which
 * one is selected, and reports every selection to the host activity through
 * DrawerItemCallback.onBabySelected. onAttach takes the host as the callback, onCreate picks an
 * initial baby and registers with EventBus, and onCreateView binds the views and fills the list.
 * The host must call setUp with its DrawerLayout before the drawer toggle, the menu or the
 * open/close helpers can work. Results from launched screens arrive in onActivityResult, and
 * account or sharing events arrive in the onEvent methods; most of these paths end in
 * updateBabyList or refreshBabyList, which rebuild the adapter. selectedPosition is saved across
 * recreation so the same row can be restored.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.QrCodeShareEvent;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.utils.ImageUtil;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.MD5;
import net.mitalix.babykon.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Per the design guidelines, you should show the drawer on launch until the user manually expands it.
     * This shared preference tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private DrawerItemCallback callbacks;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * drawerLayout and drawerView stay null until setUp runs, which is why selectBaby,
     * isDrawerOpen and onCreateOptionsMenu check drawerLayout for null before using it.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;
    /**
     * Read from the default shared preferences in onCreate; while it is false and no state is
     * being restored, setUp opens the drawer at start.
     */
    boolean drawerLearned;
    /**
     * True only when onCreate received a saved bundle. It lets the saved position be reused and
     * stops setUp from opening the drawer automatically.
     */
    private boolean restoringState;

    public Baby selectedBaby;
    /**
     * Index into App.babies and into the list rows; -1 means nothing is selected, and selectBaby
     * treats that value as a change when it notifies the callback.
     */
    protected int selectedPosition = -1;
    public BabyListAdapter babyAdapter;
    /**
     * Rebuilt from App.babies on every refreshBabyList; onBabyAdded uses its size to find the last
     * row.
     */
    ArrayList<String> babyNames;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before it
     * runs.
     */
    @Bind({R.id.user_avatar})
    ImageView mUserAvatar;

    @Bind({R.id.profile_name})
    TextView profileName;

    @Bind({R.id.baby_list_view})
    protected ListView mBabyListView;

    @Bind({R.id.add_baby_title})
    protected TextView addBabyTitle;

    @Bind({R.id.btn_add_baby})
    protected View mBtnAddBaby;

    @Bind({R.id.scan_title})
    protected TextView scanTitle;

    @Bind({R.id.swiperefresh})
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Taken from App.requestQueue in onCreate; shareBaby adds its POST request to this queue.
     */
    private RequestQueue requestQueue;

    private File avatarFile;

    /**
     * Runs after onAttach, so getActivity and callbacks are already set when selectBaby is called
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = App.requestQueue;
        L.d("NavigationDrawerFragment start");
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            restoringState = true;
        }

        // For example, with three babies and a saved position of 2, baby 2 is selected, while a
        // saved position of 5 or a fresh start falls back to baby 0. With no babies, an empty id
        // is reported at position -1. Views and drawerLayout are still null at this point, so
        // selectBaby only sets the connected address and notifies the callback.
        if (App.babies != null && App.babies.size() > 0) {
            if (restoringState && selectedPosition >= 0 && selectedPosition < App.babies.size()) {
                selectedBaby = App.babies.get(selectedPosition);
                selectBaby(selectedPosition, selectedBaby.getId(), true, false, "onCreate 1");
            } else {
                selectedBaby = App.babies.get(0);
                selectBaby(0, selectedBaby.getId(), true, false, "onCreate 2");
            }
        } else {
            selectBaby(-1, "", true, false, "onCreate 3");
        }

        // register event bus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);

        if(App.isLoggedIn()){
            profileName.setText(App.prefs.getString("net.mitalix.babykon.user_role", ""));
        }else {
            profileName.setText(getString(R.string.signup));
        }
        profileName.setTypeface(App.mediumTypeface);
        scanTitle.setTypeface(App.mediumTypeface);
        addBabyTitle.setTypeface(App.mediumTypeface);

        // Single-choice mode is what makes setItemChecked highlight exactly one row.
        mBabyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mBabyListView.setOnItemClickListener(new DrawerItemClickListener(this));

        swipeRefreshLayout.setColorSchemeResources(
                R.color.theme_blue,
                R.color.theme_green,
                R.color.theme_yellow,
                R.color.theme_red);

        swipeRefreshLayout.setOnRefreshListener(new NavigationRefreshListener(this));

        // The adapter is rebuilt first and the row chosen in onCreate is checked afterwards, so
        // the highlight lands on the new adapter's rows.
        updateProfile();
        L.d("zzBABY状态onCreateView");
        refreshBabyList();
        mBabyListView.setItemChecked(selectedPosition, true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("onActivityResult");
        // After the user agrees to enable Bluetooth, the device scan opens only if the service
        // confirms Bluetooth is on; otherwise the confirm dialog asks again.
        if (requestCode == Constant.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            if (((App) getActivity().getApplication()).bleService.isBluetoothEnabled()) {
                startActivityForResult(new Intent(getActivity(), RippleDeviceScanActivity.class), Constant.REQUEST_SCAN_DEVICE);
            } else {
                showConfirmDialog();
            }
        } else if (requestCode == Constant.REQUEST_SETTING) { // 从settings界面返回
            // RESULT_FIRST_USER from settings closes the host activity; any other result reloads
            // the baby list, since settings may have changed it.
            if (resultCode == Activity.RESULT_FIRST_USER) {
                getActivity().finish();
            }else {
                updateBabyList();
            }
        } else if(requestCode == Constant.REQUEST_SCAN_QR_CODE && resultCode == Activity.RESULT_OK){
                        // The QR reader returns the scanned JSON in the share_contents extra.
                        String shareJson = data.getStringExtra("share_contents");
            shareBaby(shareJson);

        } else if (requestCode == Constant.REQUEST_ADD_BABY && resultCode == Activity.RESULT_OK) { // 从addbaby界面返回
            String addedBabyId = data.getStringExtra("new_baby_id");
            onBabyAdded(addedBabyId);
        }else if (requestCode == Constant.REQUEST_SIGNIN) { //登录界面返回
            // RESULT_FIRST_USER from the login screen means the user asked to sign up instead, so
            // the sign-up screen is opened.
            if (resultCode == Activity.RESULT_FIRST_USER) {
                startActivityForResult(new Intent(getActivity(), SignUpActivity.class), Constant.REQUEST_SIGNUP);
                getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Reads share_user_id and babyid from the scanned JSON, adds the current user id from
     * preferences (empty if none is stored), and posts all three as form parameters. The reply
     * goes to AddShareBabyResponseListener or AddShareBabyErrorListener. Malformed JSON or a
     * missing key throws JSONException, which shows an error toast, and no request is sent.
     */
    private void shareBaby(String shareJson){
        try {
            JSONObject shareContents = new JSONObject(shareJson);
            String shareUserId = shareContents.getString("share_user_id");
            String babyId = shareContents.getString("babyid");
            Map<String, String> params = new HashMap<String, String>();
            String userId= App.prefs.getString("net.mitalix.babykon.user_id","");
            params.put("userid",userId);
            params.put("share_user_id",shareUserId);
            params.put("babyid",babyId);
            com.android.volley.toolbox.ParamsStringRequest request = new com.android.volley.toolbox.ParamsStringRequest(Request.Method.POST, "https://api.sample-host.example:8800/index/share",new AddShareBabyResponseListener(this),new AddShareBabyErrorListener(this));
            request.setParams(params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DrawerItemCallback; otherwise attaching fails
        // immediately with the rethrown exception.
        try {
            callbacks = (DrawerItemCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // drawerToggle is assigned only in setUp, so this relies on setUp having run.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.settings, menu);
            MenuItem settingsItem = menu.findItem(R.id.action_settings);
            settingsItem.setIcon(new IconDrawable(getActivity(), FontAwesomeIcons.fa_cog)
                    .colorRes(android.R.color.white)
                    .actionBarSize());
            setupActionBarTitle();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        // The toggle gets the first chance at the item so the home button opens and closes the
        // drawer; the settings result is handled under REQUEST_SETTING in onActivityResult.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivityForResult(new Intent(getActivity(), SettingsActivity.class), Constant.REQUEST_SETTING);
                getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this value back and uses it only if it is still a valid index into
        // App.babies.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * The host calls this once its layout exists; fragmentId is the id of the drawer container in
     * the activity, and the drawer opens and closes that view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // 设置左侧抽屉阴影
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new NavigationDrawerToggle(this, getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // The drawer opens at start only for a user who has not learned it yet and only on a fresh
        // start, not after recreation.
        if (!drawerLearned && !restoringState) {
            openDrawer();
        }
        // The sync is posted so the toggle reads the drawer state after the current layout pass.
        // Registering the toggle as listener then lets it track drawer slides.
        this.drawerLayout.post(new DrawerSyncRunnable(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Central selection step. It sets the connected address to the baby id, checks the row if the
     * list exists, closes the drawer when asked and set up, and tells the callback whether the
     * selection changed. That flag is computed before selectedPosition is overwritten. With
     * selectedPosition 1, selecting 1 without reload reports false, while selecting 2, or any
     * first selection from -1, reports true. calledFrom is only logged.
     */
    public void selectBaby(int position, String baby, boolean shouldClose, boolean reload, String calledFrom) {
        L.d("caller = " + calledFrom);
        ((App) getActivity().getApplication()).setConnectedAddress(baby);
        if (mBabyListView != null) {
            mBabyListView.setItemChecked(position, true);
        }
        if (drawerLayout != null && shouldClose) {
            closeDrawer();
        }
        if (callbacks != null) {
            callbacks.onBabySelected(position, baby, reload || selectedPosition == -1 || position != selectedPosition);
        }
        selectedPosition = position;
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * The list is rebuilt first so babyNames reflects App.babies, and the last row is selected as
     * the new baby. For example, with four babies after adding, position 3 is selected.
     */
    protected void onBabyAdded(String babyIdAdded) {
        selectedBaby = App.getBabyById(babyIdAdded);
        L.d("zzBABY状态addedBaby");
        refreshBabyList();
        selectBaby(babyNames.size() - 1, babyIdAdded, true, false, "onActivityResult");
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp has supplied a DrawerLayout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    private void setupActionBarTitle() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    private void updateProfile() {
        if(App.isLoggedIn()){
            // The avatar is stored as the user id plus ".jpg" in App.avatarDir. decodeFile returns
            // null when that file is missing or cannot be decoded, so the default avatar drawable
            // is used instead.
            avatarFile = new File(App.avatarDir, App.prefs.getString("net.mitalix.babykon.user_id", "") + ".jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(), options);
            if(bitmap == null){
                bitmap = ImageUtil.drawableToBitmap(getResources().getDrawable(R.drawable.default_avatar));
            }
            mUserAvatar.setImageBitmap(bitmap);
            profileName.setText(App.prefs.getString("net.mitalix.babykon.user_role", ""));
        }else{
            mUserAvatar.setImageResource(R.drawable.default_avatar);
            profileName.setText(getString(R.string.signup));
        }
    }



    /**
     * Tapping the profile row opens the personal screen when logged in; otherwise it opens login
     * for REQUEST_SIGNIN and shows a hint toast.
     */
    @OnClick(R.id.profile_layout)
    void share(){
        if(App.isLoggedIn()){
            startActivity(new Intent(getActivity(), PersonalActivity.class));
            getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
        }else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.REQUEST_SIGNIN);
            getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
            Toast.makeText(getActivity(), R.string.navi_to_seller, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scanning requires a logged-in user; otherwise the same login flow as the profile row is
     * started.
     */
    @OnClick(R.id.scan_layout)
    void scanQrCode(){
        if(App.isLoggedIn()){
            startActivityForResult(new Intent(getActivity(), QRCodeReaderActivity.class), Constant.REQUEST_SCAN_QR_CODE);
            getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
        }else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.REQUEST_SIGNIN);
            getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
            Toast.makeText(getActivity(), R.string.navi_to_seller, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.btn_add_baby})
    void addBaby() {
            // Adding a baby needs no login check; the new id comes back under REQUEST_ADD_BABY.
            startActivityForResult(new Intent(getActivity(), AddBabyActivity.class), Constant.REQUEST_ADD_BABY);
            getActivity().overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // unregister event bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    protected void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, selectBaby skips the callback because it checks for null.
        callbacks = null;
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.bluetooth_disabled);
        builder.setMessage(R.string.enable_bluetooth_tip);
        // Both buttons are handled by listener objects that receive this fragment.
        builder.setPositiveButton(R.string.ok, new EnableBluetoothListener(this));
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Keeps the selection in range after the list changes. For example, with selectedPosition 4
     * and two babies it selects 1, and with -1 it selects 0. reload is passed as true, so the
     * callback always reports a change. With no babies, the selection becomes -1, a toast is shown
     * and the add-baby screen opens.
     */
    protected void updateBabyList() {
        int tempSelectedPosition = selectedPosition;
        if(App.babies != null && App.babies.size() > 0){
            if (tempSelectedPosition >= App.babies.size()) {
                tempSelectedPosition = App.babies.size() - 1;
            }
            if (tempSelectedPosition < 0) tempSelectedPosition = 0; // none was selected: the first
            selectedBaby = App.babies.get(tempSelectedPosition);
            selectBaby(tempSelectedPosition, selectedBaby.getId(), false, true, "updateBabyList 1");
        } else {
                selectBaby(-1, "", false, false, "updateBabyList 2");
                Toast.makeText(getActivity(), R.string.no_existed_baby, Toast.LENGTH_LONG).show();
                addBaby();
        }
        L.d("zzBABY状态updateBabyList");
        // Runs after selection so the adapter shows the current App.babies.
        refreshBabyList();

    }

    /**
     * Returns true and redraws the list only when the selected baby's id is still in App.babies;
     * returns false when nothing is selected or the id is gone.
     */
    protected boolean updateConnectionState(){
        if(selectedBaby != null) {
            for (Baby baby : App.babies) {
                if (selectedBaby.getId().equals(baby.getId())) {
                    L.d("zzBABY状态updateConnectionState");
                    refreshBabyList();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new name list and a new adapter are made on every call. The adapter receives this
     * fragment, so it can read the fragment's state. If its constructor throws, babyAdapter keeps
     * its previous value. mBabyListView must already be bound.
     */
    protected void refreshBabyList() {
        babyNames = new ArrayList<String>();
        if(App.babies!=null){
            for(Baby baby : App.babies){
                babyNames.add(baby.getName());
            }
        }
        try {
            babyAdapter = new BabyListAdapter(this, getActivity(), R.layout.drawer_list_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBabyListView.setAdapter(babyAdapter);
    }


    /**
     * EventBus delivers by parameter type. On LOGIN, the baby list is fetched, the user's MQTT
     * topic is subscribed using the MD5 of the user id bytes, and pending data is synced. On
     * LOGOUT, the name, list, selection and avatar are reset.
     */
    public void onEvent(AccountStatusEvent accountStatus) {
        if (accountStatus.getStatus() == AccountStatusEvent.AccountStatus.LOGIN) {
            App.fetchBabyList();
            if(App.isLoggedIn()){
                profileName.setText(App.prefs.getString("net.mitalix.babykon.user_role", ""));
                MqttService.subscribeUser(
                        getActivity(),
                        MD5.getMD5(App.prefs.getString("net.mitalix.babykon.user_id", "").getBytes()));
                L.d("syncData log");
                ((App) getActivity().getApplication()).syncPendingData();
            }
        } else if (accountStatus.getStatus() == AccountStatusEvent.AccountStatus.LOGOUT) {
            profileName.setText(getString(R.string.signup));
            updateBabyList();
            if (!App.babies.isEmpty())
                selectBaby(0, App.babies.get(0).getId(), true,false, "setOnItemClickListener");
            updateProfile();

        }

        // GETBABYOK and GETBABYERROR both stop the spinner that a swipe refresh started; only
        // success reloads the list.
        if(accountStatus.getStatus() == AccountStatusEvent.AccountStatus.GETBABYOK){
            L.d("GETBABYOK");
            updateBabyList();
            swipeRefreshLayout.setRefreshing(false);
        }

        // GETUSEROK refreshes the shown role and the avatar from the stored profile.
        if(accountStatus.getStatus() == AccountStatusEvent.AccountStatus.GETUSEROK){
            L.d("GETUSEROK");
            profileName.setText(App.prefs.getString("net.mitalix.babykon.user_role", ""));
            updateProfile();
        }

        if(accountStatus.getStatus() == AccountStatusEvent.AccountStatus.GETBABYERROR){
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "获取baby失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the baby named by the event as being shared and writes that flag to App.db.
     */
    public void onEvent(QrCodeShareEvent qrCodeShare) {
        String babyid = qrCodeShare.getBabyid();
        L.d("receiveQrCodeShareEvent, babyid = " + babyid);
        Baby baby = App.getBabyById(babyid);
        baby.setIsSharing(true);
        App.db.update(baby);
    }
}
