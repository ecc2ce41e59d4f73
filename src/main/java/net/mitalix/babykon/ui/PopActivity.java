/*
 * Hosts the main screen: a navigation drawer of babies and a content fragment, under a toolbar
 * whose title and colours follow the selected baby's Bluetooth state and temperature. Menu
 * actions, back presses and results from child activities drive the connect, disconnect,
 * device-scan and monitoring flows. These flows call the application's Bluetooth service and post
 * form requests through the shared request queue. Receivers, the event bus and the chat listener
 * are registered in onCreate and released in onStop or onDestroy. Most methods read currentBaby,
 * so a baby must have been attached or selected before they run.
 */
package net.mitalix.babykon.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.ParamsStringRequest;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.IoniconsIcons;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.AccountStatusEvent.AccountStatus;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;

/**
 * Drawer callbacks arrive through DrawerItemCallback, and onBabySelected is where currentBaby
 * switches.
 */
public class PopActivity extends BaseActivity implements DrawerItemCallback{
	
	/**
	 * Found by id in onCreate and set up with the bound drawer layout and toolbar before any baby
	 * is selected.
	 */
	protected NavigationDrawerFragment drawerFragment;  
	@Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
	
	@Bind(R.id.toolbar) Toolbar toolbar;
	
	/**
	 * Replaced on every showItem call. It holds a MainFragment when babies exist and an
	 * AddBabyFragment otherwise.
	 */
	Fragment contentFragment;
	
	/**
	 * The name shown when no connect or disconnect is pending; title() chooses between this and
	 * statusResId.
	 */
	CharSequence title;
	
	protected Baby currentBaby;
	protected boolean showingWarning = false;
	/**
	 * String resource of the last connecting or disconnecting status. It is shown as the title and
	 * in toasts while a transition is pending, and stays 0 until the first transition.
	 */
	protected int statusResId;
	
	/**
	 * Time of the last back press that showed the exit toast, used for the two-second double-press
	 * exit.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * Static, so all instances share one dialog. startMonitoring and fetchMonitoringList replace
	 * it, and fetchMonitoringData reuses it.
	 */
	static ProgressDialog progressDialog;
	
	Context context;
	
	/**
	 * Created by registerChatListener, registered again in onResume and unregistered in onStop.
	 */
	protected EMEventListener chatEventListener = null;
	
	/**
	 * Built on first use and reused by later conflict dialogs; the removal dialog keeps its own
	 * builder below.
	 */
	AlertDialog.Builder conflictDialogBuilder ;
	AlertDialog.Builder accountRemovedDialogBuilder ;
	/**
	 * All three timers hold this activity. The connect and disconnect timers run 300000 ms with a
	 * tick interval of the same length. monitorTimer ticks every 5000 ms over 300000 ms, which
	 * gives 60 ticks.
	 */
	final CountDownTimer connectTimer = new PopConnectCountDownTimer(this,  5 * 60 * 1000,  5 * 60 * 1000);
	final CountDownTimer disconnectTimer = new PopCountDownTimer(this,  5 * 60 * 1000,  5 * 60 * 1000);
	final CountDownTimer monitorTimer = new ReconnectCountDownTimer(this,  5 * 60 * 1000,  5000);
	/**
	 * Registered in onCreate and unregistered only in onDestroy, so they keep receiving while the
	 * activity is stopped.
	 */
	private final BroadcastReceiver rebootReceiver = new PopSplashRedirectReceiver(this);
	private final BroadcastReceiver warningReceiver = new PopShowWarningReceiver(this);
	private BroadcastReceiver bluetoothStateReceiver = new PopBluetoothStateReceiver(this);
	private final BroadcastReceiver gattReceiver = new PopGattStateReceiver(this);
	
	private EaseUI easeUI; 
	/**
	 * Static and public, so other code can read whether the current intent asked to start
	 * monitoring. It is set from the launching intent and from any new intent.
	 */
	public static boolean notifyStart = false;
	
	/**
	 * The current monitor of currentBaby, captured by updateTemperature and cleared when the
	 * monitor screen returns with the baby disconnected.
	 */
	Monitor monitor;
	
	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      L.d("onCreate");
	      setContentView(R.layout.activity_pop);
	      // Binding must come before setSupportActionBar because it fills toolbar and
	      // mDrawerLayout.
	      ButterKnife.bind(this);
	      
	      
	      setSupportActionBar(toolbar);
	      context = this;
	      // The real title is set later by title() once a baby is known.
	      toolbar.setTitle("");
	      App.applyToolbarFont(toolbar);
	      
	      // GATT and adapter-state receivers go up before any connect can be started from this
	      // screen.
	      registerReceiver(gattReceiver, createGattFilter());  
			registerReceiver(bluetoothStateReceiver, new IntentFilter(
					BluetoothAdapter.ACTION_STATE_CHANGED));
			
			drawerFragment = (NavigationDrawerFragment)
	                getFragmentManager().findFragmentById(R.id.navigation_drawer);
			title = getTitle();
			// setUp needs the drawer layout and toolbar that were bound above.
			drawerFragment.setUp(  
					R.id.navigation_drawer, mDrawerLayout, toolbar);
			
			easeUI = EaseUI.getInstance();
			
			registerReceiver(rebootReceiver, createRebootFilter());  
			registerReceiver(warningReceiver, createWarningFilter());  
			
			// Both registrations are undone in onDestroy.
			registerChatListener();
			EventBus.getDefault().register(this);
			// Groups and conversations are loaded only when chat is already connected at creation
			// time.
			if( EMChatManager.getInstance().isConnected()){
				Toast.makeText(this, "聊天在线", Toast.LENGTH_SHORT).show();
				// 加载所有群聊
				EMGroupManager.getInstance().loadAllGroups();
				// 加载所有会话
				EMChatManager.getInstance().loadAllConversations();
			}
			// On a conflict every connected baby is disconnected and reported before logout, then
			// a dialog that cannot be cancelled is shown.
			if (getIntent().getBooleanExtra("conflict", false)) {
				// 显示帐号在其他设备登陆dialog
				for(Baby baby : App.babies){
					if(baby.getState() == BabyState.CONNECTED){
						disconnectBaby(baby);
					}
				}
				((App)getApplication()).logout();
				
				showConflictDialog();
			} 
			else if (getIntent().getBooleanExtra("account_removed", false)) {
				// 显示帐号被移除的dialog
				showAccountRemovedDialog();
			}
			// The chat notification count and any shown notification are cleared each time this
			// screen is created.
			EaseUI.getInstance().getNotifier().resetNotificationCount();
			EaseUI.getInstance().getNotifier().cancelNotificaton();
			
			// Baby ids are compared in order. An unknown or missing id leaves position at 0, so
			// the first baby is selected. With babies A, B and C and id B, the loop stops at 1.
			// startMonitoring reads currentBaby, so it runs after the selection.
			notifyStart = getIntent().getBooleanExtra("notifyStart", false);
			L.d("isNotifyStart" + notifyStart);
			if (notifyStart) {
				String babyId =  this.getIntent().getStringExtra("baby_id");
				int position = 0;
				for (int i = 0; i < App.babies.size(); i++) {
					if(App.babies.get(i).getId().equals(babyId)){
						position = i;
						break;
					}
				}
				drawerFragment.selectBaby(position, babyId, true, false, "ccc");
				startMonitoring();
			}
			// The Bluetooth service may not be available yet, so it is initialised only when
			// present.
			if(((App)getApplication()).bleService != null){
				((App)getApplication()).bleService.initialize();
			}
			
			// For a logged-in user the stored credentials are checked again. Every non-demo baby
			// in the database is then subscribed through MqttService by its id.
			if(App.isLoggedIn()){
				login();
				ArrayList<Baby> babies = (ArrayList<Baby>) App.db.findAll(Baby.class);
				for(Baby baby : babies){
					if(!baby.isDemo()){
						L.d("zz订阅：" + baby.getId());
						L.d("zzBABY状态" + baby.getState());
						
						MqttService.subscribe(this, baby.getId());
						
					}
				}    
			}
	   }
	   
	   /**
	    * Event bus handler, found by its onEvent name. Only CREATEG_GROUP events act, and the
	    * update is posted to the UI thread because delivery may happen on the posting thread.
	    */
	   public void onEvent(AccountStatusEvent event) {
		   if(event.getStatus() == AccountStatus.CREATEG_GROUP){
			   runOnUiThread(new UpdateMsgBackgroundRunnable(this));
		   }
		}
	   
	   /**
	    * Posts the saved phone and password as form fields; a missing preference is sent as an
	    * empty string. Both listeners receive this activity.
	    */
	   private void login(){
			Map<String, String> params = new HashMap<>();
			params.put("phone", App.prefs.getString("net.mitalix.babykon.user_phone", ""));
			params.put("pwd", App.prefs.getString("net.mitalix.babykon.user_password", ""));
			ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST,
					"https://api.nursery.example:8800/index/login_check", new LoginCheckResponseListener(this), new EmptyErrorListener(this));
			request.setParams(params);
			App.requestQueue.add(request);
		}
	   
	   /**
	    * Skipped while the activity is finishing. setCancelable(false) leaves the OK button as the
	    * only way to close it. Any exception while building or showing is caught, and then no
	    * dialog appears.
	    */
	   private void showConflictDialog() {
		   String dialogTitle = getResources().getString(R.string.Logoff_notification);
			if (!PopActivity.this.isFinishing()) {
				try {
					if (conflictDialogBuilder == null)
						conflictDialogBuilder = new AlertDialog.Builder(PopActivity.this);
					conflictDialogBuilder.setTitle(dialogTitle);
					conflictDialogBuilder.setMessage(R.string.connect_conflict);
					conflictDialogBuilder.setPositiveButton(R.string.ok, new ClearDialogAndLoginListener(this));
					conflictDialogBuilder.setCancelable(false);
					conflictDialogBuilder.create().show();
				} catch (Exception e) {
				}

			}
		}
	   
	 //remove账号异常警告提示
	private void showAccountRemovedDialog() {
		   // Same flow as the conflict dialog, with its own builder created on first use.
		   String dialogTitle = getResources().getString(R.string.Remove_notification);
		if (!PopActivity.this.isFinishing()) {
			try {
				if (accountRemovedDialogBuilder == null)
					accountRemovedDialogBuilder = new AlertDialog.Builder(PopActivity.this);
				accountRemovedDialogBuilder.setTitle(dialogTitle);
				accountRemovedDialogBuilder.setMessage("beiyichu");
				accountRemovedDialogBuilder.setPositiveButton(R.string.ok, new ClearSecondDialogAndLoginListener(this));
				accountRemovedDialogBuilder.setCancelable(false);
				accountRemovedDialogBuilder.create().show();
			} catch (Exception e) {
			}

		}
	}
	   
	   /**
	    * Stores the listener so onResume, onStop and onDestroy can reach it.
	    */
	   protected void registerChatListener(){
		   chatEventListener = new ChatEventListener(this);
			EMChatManager.getInstance().registerEventListener(chatEventListener);
	   }
	   

		  /**
		   * Requires onCreate to have set easeUI.
		   */
		  public EaseNotifier getNotifier(){
		    return easeUI.getNotifier();
		  }

	   /**
	    * Filter for the custom reboot action that rebootReceiver handles.
	    */
	   private IntentFilter createRebootFilter() {
			final IntentFilter filter = new IntentFilter();
			filter.addAction("net.mitalix.babykon.ACTION_REBOOT");
			return filter;
		}

		private IntentFilter createWarningFilter() {
			final IntentFilter filter = new IntentFilter();
			filter.addAction("net.mitalix.babykon.ACTION_SHOW_WARNING");
			return filter;
		}
	   
	   // Colors the toolbar and status bar by how the temperature compares to the warning thresholds
	   void updateTemperature(float temperature){
		   monitor = currentBaby.getCurMonitor();
		   // The row for the current temperature format holds three thresholds. Below the first,
		   // the warning clears and colours follow the connection state. Otherwise the third
		   // threshold picks the high colours, the second the mid colours, and anything else the
		   // low colours. For a row of 37.5, 38.5 and 39.5, a reading of 38.9 sets the warning and
		   // uses the mid colours.
		   Float[] thresholds = Constant.WANING_TEMP[App.temperatureFormat];
		   if(temperature < thresholds[0]){
			   setShowingWarning(false);
			   if(currentBaby.getState() == BabyState.CONNECTED){
				   setMyTheme(android.R.color.holo_green_light, android.R.color.holo_green_dark);
			   }else{
				   setMyTheme(R.color.colorPrimary, R.color.colorPrimaryDark);
			   }
		   }else{
			   setShowingWarning(true);
			   if(temperature >= thresholds[2]){
				   setMyTheme(R.color.high_temp_light, R.color.high_temp_dark);
			   }else if(temperature >= thresholds[1]){
				   setMyTheme(R.color.mid_temp_light, R.color.mid_temp_dark);
			   }else{
				   setMyTheme(R.color.low_temp_light, R.color.low_temp_dark);
			   }
		   }
		   // Recreates the content fragment if none exists. The update runs only once the fragment
		   // is attached, since a just-committed transaction attaches it later. The same pattern
		   // repeats in the connect, disconnect and result handlers.
		   if(contentFragment == null){
			   if(drawerFragment != null){
				   showItem(drawerFragment.selectedPosition);
			   }
		   }
		   if(contentFragment != null && contentFragment.isAdded()){
			   ((MainFragment)contentFragment).showTemperature(temperature);
		   }
	   }
	  
	   /**
	    * Takes resource ids, not colours. On Lollipop and later, the status bar colour only shows
	    * with system bar backgrounds drawn and translucency cleared. Older versions change only
	    * the toolbar.
	    */
	   void setMyTheme(int colorResId, int colorStatusResId){
		   if(toolbar != null){
			   toolbar.setBackgroundColor(getResources().getColor(colorResId));
		   }
		   if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(colorStatusResId));
			}
	   }
	   
	   private void setMyTitle(CharSequence mTitle){
		   if(toolbar != null){
			   toolbar.setTitle(mTitle);
		   }
	   }
	   
	   /**
	    * Shows a string resource; used for the connecting and disconnecting status text.
	    */
	   final void setMyTitleRes(int titleResId){
		   if(toolbar != null){
			   toolbar.setTitle(titleResId);
		   }
	   }
	   
	   /**
	    * Starts the warning screen for a result only when currentBaby is not already warning. The
	    * given babyId and temperature travel as extras.
	    */
	   void showWarning(String babyId, float temperature){
			if(currentBaby.isWarning() == false){
				Intent intent = new Intent(this, WarningActivity.class);
				intent.putExtra("baby_id", babyId);
				intent.putExtra("temperature", temperature);
				startActivityForResult(intent, Constant.REQUEST_WARNING);
				overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
			}
		}
	   
	   /**
	    * May be called off the UI thread. The flag is stored first, then the runnable posted to
	    * the UI thread acts on it.
	    */
	   private void setShowingWarning(boolean showingWarning){
		   this.showingWarning = showingWarning;
		   runOnUiThread(new WarningStateRunnable(this));
	   }
	   
	   /**
	    * With no babies, only the fallback title is stored and neither theme nor toolbar changes.
	    */
	   public void onSectionAttached(int index){
		   if(App.babies != null && App.babies.size() != 0){
			   currentBaby = App.babies.get(index < App.babies.size() ? index : 0); // a restored section may be gone
			   title = currentBaby.getName();
			   L.d("onSectionAttached, mTitle = " + title + ", DeviceAddress = " + currentBaby.getDeviceAddress());
			   if(currentBaby.getState() == BabyState.CONNECTED){
				   setMyTheme(android.R.color.holo_green_light, android.R.color.holo_green_dark);
			   }else{
				   setMyTheme(R.color.colorPrimary, R.color.colorPrimaryDark);
			   }
			   title();
		   }else{
			   title = getString(R.string.action_public_net);
		   }
	   }
	   
	   /**
	    * The fragment switches before currentBaby does. An empty babyId keeps the previous baby
	    * and only changes the fragment.
	    */
	   @Override
	    public void onBabySelected(int index, String babyId, boolean showItem) {
		   if(showItem){
			    showItem(index);
		   }
		   if(!TextUtils.isEmpty(babyId)){
			   currentBaby = App.getBabyById(babyId);
			   title = currentBaby.getName();
			   L.d("onNavigationDrawerItemSelected, mTitle = " + title + ", mBaby = " + currentBaby.getDeviceAddress());
			   if(currentBaby.getState() == BabyState.CONNECTED){
				   setMyTheme(android.R.color.holo_green_light, android.R.color.holo_green_dark);
			   }else{
				   setMyTheme(R.color.colorPrimary, R.color.colorPrimaryDark);
			   }
			   refreshUi(); 
			   title();
		   }
	    }	
	   
		/**
		 * Needs the service and a stored address; otherwise nothing happens and the state is
		 * untouched. DISCONNECTING, the status title, the progress bar and disconnectTimer are all
		 * in place before the service call.
		 */
		final void disconnect(){
			if(((App)getApplication()).bleService != null && !TextUtils.isEmpty(currentBaby.getDeviceAddress())){
				L.d("断开连接" + currentBaby.getDeviceAddress());
				currentBaby.setState(BabyState.DISCONNECTING);
					statusResId = R.string.status_disconnecting;
					setMyTitleRes(statusResId);
					
					if(contentFragment == null){
						if(drawerFragment != null){
							showItem(drawerFragment.selectedPosition);
						}
					}
					if(contentFragment != null && contentFragment.isAdded()){
						((MainFragment)contentFragment).mProgressBar.setVisibility(View.VISIBLE);
					}
					disconnectTimer.start();
					((App)getApplication()).bleService.disconnect(currentBaby.getDeviceAddress());
			}
		}
	   
		/**
		 * Posted to the UI thread so receivers and callbacks can call it from any thread.
		 */
		final void refreshUi(){
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					if(contentFragment == null){
						if(drawerFragment != null){
							showItem(drawerFragment.selectedPosition);
						}
					}
					if(contentFragment != null && contentFragment.isAdded()){
						((MainFragment)contentFragment).updateBabyView(currentBaby);
					}
				}});
		}
		
		/**
		 * Guards run in order: service present, room for another device, Bluetooth on (otherwise
		 * the enable dialog), then a baby that is not connected and has an address. A passing call
		 * sets CONNECTING, shows progress, starts connectTimer and asks the service to connect.
		 */
		final void connect(){
			if(((App)getApplication()).bleService != null){
				if(((App)getApplication()).canAddDevice()){
					if(((App)getApplication()).bleService.isBluetoothEnabled()){
						if(currentBaby.getState() != BabyState.CONNECTED && !TextUtils.isEmpty(currentBaby.getDeviceAddress())){
							statusResId = R.string.status_connecting;
							currentBaby.setState(BabyState.CONNECTING);
							setMyTitleRes(statusResId);
							
							if(contentFragment == null){
								if(drawerFragment != null){
									showItem(drawerFragment.selectedPosition);
								}
							}
							if(contentFragment != null && contentFragment.isAdded()){
								((MainFragment)contentFragment).mProgressBar.setVisibility(View.VISIBLE);
							}
							L.i("connecting: " + currentBaby.getDeviceAddress());
							connectTimer.start();
							boolean result = ((App)getApplication()).bleService.connect(currentBaby.getDeviceAddress());
							L.d("Connect request result=" + result);
							// A refused request undoes each step: GATT connections closed, timer
							// cancelled, state back to DISCONNECTED, progress hidden, and title
							// and view restored.
							if(!result){
								((App)getApplication()).bleService.closeGatts();
								connectTimer.cancel();
								currentBaby.setState(BabyState.DISCONNECTED);
								
								if(contentFragment == null){
									if(drawerFragment != null){
										showItem(drawerFragment.selectedPosition);
									}
								}
								if(contentFragment != null && contentFragment.isAdded()){
									((MainFragment)contentFragment).mProgressBar.setVisibility(View.INVISIBLE);
								}
								title();
								
								refreshUi();
								
								Toast.makeText(this, R.string.fail_to_connect, Toast.LENGTH_LONG).show();
							}
						}
                   }else{
						showBluetoothDialog();
					}
				}else{
					Toast.makeText(this, R.string.maximum_number_of_devices_reached, Toast.LENGTH_LONG).show();
				}
			}
		}
	   
	   /**
	    * invalidateOptionsMenu is posted so onCreateOptionsMenu runs again and swaps the connect
	    * and disconnect items for the new state.
	    */
	   final void title(){
		   // While connecting (1) or disconnecting (2) the status text replaces the baby's name
		   if((currentBaby.getState() == BabyState.CONNECTING || currentBaby.getState() == BabyState.DISCONNECTING) && statusResId != 0){
			   setMyTitleRes(statusResId);
		   }else{
			   setMyTitle(title);
		   }
		   
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					invalidateOptionsMenu();
				}});
	   
	   }
	   
	   /**
	    * Builds a new fragment on every call. commitAllowingStateLoss lets this run after the
	    * activity state is saved, for example from a broadcast while in the background.
	    */
	   final void showItem(int position){
		   FragmentManager fragmentManager = getFragmentManager();
		   if(App.babies != null && App.babies.size() > 0){
			   contentFragment = MainFragment.newInstance(position);
		   }else{
			   contentFragment = new AddBabyFragment();
		   }
		   contentFragment.setRetainInstance(true);
		   fragmentManager.beginTransaction().replace(R.id.container, contentFragment).commitAllowingStateLoss();
	   }
	@Override
	    protected void onResume() {
	        super.onResume();
	        // Clears all notifications of this app on each return.
	        L.d("onResume");
	        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
			if(currentBaby != null && currentBaby.isInitiativeFlag()){
				refreshUi();
			}     
			
			// Any pending connect or disconnect timer is cancelled on every resume.
			connectTimer.cancel();
			disconnectTimer.cancel();
			
			((App)getApplication()).pushActivity(this);
			// Together with the pushActivity call above, undone in onStop.
			EMChatManager.getInstance().registerEventListener(chatEventListener);
			
			// getFloatExtra defaults to 0, so 0 means no warning request, and a reading of exactly
			// 0 is treated the same way. The intent may have been replaced by onNewIntent.
			float warningTemperature = this.getIntent().getFloatExtra("warning_temperature", 0);
			if(warningTemperature != 0){
				String babyId =  this.getIntent().getStringExtra("baby_id");
				Baby baby = App.getBabyById(babyId);
				if(baby != null && baby.isWarning() == false){
					showWarning(babyId, warningTemperature);
				}
			}
	    }
	
	   @Override
	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			// Enabling Bluetooth or picking a device retries connect, unless a transition is
			// already pending.
			if(requestCode == Constant.REQUEST_ENABLE_BT ){
				if(resultCode == RESULT_OK){
					L.d( "connect");
					if(currentBaby.getState() != BabyState.CONNECTING && currentBaby.getState() != BabyState.DISCONNECTING){
						connect();
					}
				}
			}else if(requestCode == Constant.REQUEST_SCAN_DEVICE){
				if(resultCode == RESULT_OK){
					// The new address is set on the baby, passed with its id to
					// App.clearDeviceAddress and saved to the database before connecting.
					String address = data.getStringExtra("new_device_address");
					if(!TextUtils.isEmpty(address)){
						currentBaby.setDeviceAddress(address);
						App.clearDeviceAddress(currentBaby.getId(), address);
						App.db.update(currentBaby);
						
						if(currentBaby.getState() != BabyState.CONNECTING && currentBaby.getState() != BabyState.DISCONNECTING){
							connect();
						}
					}
					
				}
				
			}else if(requestCode == Constant.REQUEST_MONITOR){
				// After the monitor screen, only a disconnected baby resets the view and drops the
				// captured monitor.
				if(currentBaby.getState() == BabyState.DISCONNECTED){
					currentBaby.setState(BabyState.DISCONNECTED);

					if (contentFragment == null) {
						if (drawerFragment != null) {
							showItem(drawerFragment.selectedPosition);
						}
					}
					if (contentFragment != null && contentFragment.isAdded()) {
						((MainFragment) contentFragment).mProgressBar
								.setVisibility(View.INVISIBLE);
					}
					title();

					refreshUi();
					monitor = null;
				}
			}else if(requestCode == Constant.REQUEST_EDIT_BABY){
				// Result 1001 resets the title to the fallback string and runs reconnect. Any
				// other result reloads the name, the drawer list and the baby view.
				if(resultCode == 1001){
					title = getString(R.string.action_public_net);
					title();
					reconnect();
				}else{
					title = currentBaby.getName();
					title();
					L.d("zzBABY状态onActivityResult");
					drawerFragment.refreshBabyList();
					if(contentFragment == null){
						if(drawerFragment != null){
							showItem(drawerFragment.selectedPosition);
						}
					}
					if(contentFragment != null && contentFragment.isAdded()){
						((MainFragment)contentFragment).updateBabyView(currentBaby);
					}
				}
			} 
			else if(requestCode == Constant.REQUEST_ADD_BABY){
				if(resultCode == RESULT_OK){
					String babyId = data.getStringExtra("new_baby_id");
					drawerFragment.onBabyAdded(babyId);
			   }
				
			}else if(requestCode == Constant.REQUEST_WARNING){
				// Any result other than cancel clears the warning flag.
				if(resultCode != RESULT_CANCELED){
					setShowingWarning(false);
				}
			}
	    }	   
	   
	   /**
	    * Without a service or address, the baby is only marked disconnected and its network data
	    * flag cleared; nothing is reported.
	    */
	   private void disconnectBaby(Baby baby){
			if(((App)getApplication()).bleService != null && !TextUtils.isEmpty(baby.getDeviceAddress())){
				baby.setState(BabyState.DISCONNECTING);
				((App)getApplication()).bleService.disconnect(baby.getDeviceAddress());
				reportMonitoringStatus(baby, "0");
							
			}else{
				baby.setState(BabyState.DISCONNECTED);
				baby.setNetData(false);
			}
		}
	   
	   /**
	    * Static, so it works without an activity instance. Demo babies and logged-out users send
	    * nothing. The status string comes from the caller, for example "0" from disconnectBaby.
	    */
	   public static void reportMonitoringStatus(Baby baby, String state){
	    	if(!baby.isDemo()){
	    		if(App.isLoggedIn()){
	    			Map<String, String> params = new HashMap<>();
	    			params.put("status", state);
	    			params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
	    			params.put("babyid", baby.getId());
	    			L.d("monitoring_status：" + state + ":" + baby.getId());
					ParamsStringRequest request = new ParamsStringRequest(
					        Request.Method.POST, 
					        "https://api.nursery.example:8800/index/monitoring_status", 
					        
					        new MonitoringStatusResponseListener(), 
					        
					        new MonitoringStatusErrorListener());
					request.setParams(params);
					
					App.requestQueue.add(request);
	    		}
	    	} 
		}
	  
		
		/**
		 * Only a connected baby is disconnected first; the drawer list is refreshed in every case.
		 */
		private void reconnect(){
			if(currentBaby.getState() == BabyState.CONNECTED ){
				statusResId = R.string.status_disconnecting;
				currentBaby.setState(BabyState.DISCONNECTING);
				Toast.makeText(this, statusResId, Toast.LENGTH_LONG).show();
					
				setMyTitleRes(statusResId);
				
				if(contentFragment == null){
					if(drawerFragment != null){
						showItem(drawerFragment.selectedPosition);
					}
				}
				if(contentFragment != null && contentFragment.isAdded()){
					((MainFragment)contentFragment).mProgressBar.setVisibility(View.VISIBLE);
				}
				disconnectTimer.start();
				((App)getApplication()).bleService.disconnect(currentBaby.getDeviceAddress());

			}
			drawerFragment.updateBabyList();
		}

		/**
		 * Asks before ending monitoring; the positive listener acts on this activity.
		 */
		private void showExitDialog(){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title_dialog);
			
			builder.setMessage(R.string.cancel_device_monitoring_message);
			
			builder.setPositiveButton(R.string.go_positive_button, new NetDataDialogListener(this));

			builder.setNegativeButton(R.string.go_negative_button, new PopEmptyDialogListener(this));

			builder.create().show();
		}
		
	protected void showConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_dialog);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(R.string.open_bluetooth_message);
		builder.setPositiveButton(R.string.go_positive_button, new BluetoothPromptOkListener(this));
		builder.setNegativeButton(R.string.go_negative_button, new IgnoreDialogListener(this));
		builder.create().show();
	}	   
	
	/**
	 * Undoes the push and listener registration done in onResume.
	 */
	@Override
	    protected void onStop() {
	        super.onStop();
	        ((App)getApplication()).popActivity(this);
	        EMChatManager.getInstance().unregisterEventListener(chatEventListener);
	    }
	   
	   
	   /**
	    * Rebuilt on each invalidateOptionsMenu. With the drawer closed and babies present, a
	    * connected or connecting baby gets the disconnect toggle, and any other state the connect
	    * toggle. With no babies, the drawer opens with a prompt and the menu stays empty.
	    */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        if (!drawerFragment.isDrawerOpen()) {
	        	if(App.babies != null && App.babies.size() > 0){ 
	        		getMenuInflater().inflate(R.menu.pop, menu);

		        	menu.findItem(R.id.action_connect).setIcon(
							new IconDrawable(this, FontAwesomeIcons.fa_toggle_off)
							.colorRes(android.R.color.white).actionBarSize());

					menu.findItem(R.id.action_disconnect).setIcon(
							new IconDrawable(this, FontAwesomeIcons.fa_toggle_on)
							.colorRes(android.R.color.white).actionBarSize());
					
					menu.findItem(R.id.action_settings).setIcon(
							new IconDrawable(this, IoniconsIcons.ion_ios_settings_strong)
							.colorRes(android.R.color.white).actionBarSize());
					if((currentBaby.getState() == BabyState.CONNECTED ) || (currentBaby.getState() == BabyState.CONNECTING)){
			        	menu.findItem(R.id.action_connect).setVisible(false);
			        	menu.findItem(R.id.action_disconnect).setVisible(true);
			        }
			        else{
			        	menu.findItem(R.id.action_connect).setVisible(true);
						menu.findItem(R.id.action_disconnect).setVisible(false);
			        }
				}else{
					drawerFragment.openDrawer();
					Toast.makeText(this, R.string.please_add_baby, Toast.LENGTH_LONG).show();
				}		
	        }
			else{
				return super.onCreateOptionsMenu(menu);
			}
			return true;
	    }

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// the open drawer's menu reuses action_settings for the settings screen: its fragment handles it
			if (drawerFragment.isDrawerOpen()) return super.onOptionsItemSelected(item);
			// Handle item selection
			switch (item.getItemId()) {
			// Marks the action as started by the user. With an address it connects unless a
			// transition is pending. Without one it scans for a device or asks to enable
			// Bluetooth.
			case R.id.action_connect:
				L.d( "connect");
				currentBaby.setInitiativeFlag(true);
				if(!TextUtils.isEmpty(currentBaby.getDeviceAddress())){
					if (currentBaby.getState() != BabyState.CONNECTING
							&& currentBaby.getState() != BabyState.DISCONNECTING) {
						connect();
					}else{
						Toast.makeText(this, statusResId, Toast.LENGTH_LONG).show();
					}
				}
				else{
					boolean bluetoothEnabled = ((App)getApplication()).bleService.isBluetoothEnabled();
					if(bluetoothEnabled){
						Intent intent = new Intent(this, RippleDeviceScanActivity.class);
						startActivityForResult(intent, Constant.REQUEST_SCAN_DEVICE);
					}else{      
						showBluetoothDialog();
					}
				}

				return true;
				
			// Disconnecting goes through the exit dialog; during a transition the status text is
			// shown instead.
			case R.id.action_disconnect:
				currentBaby.setInitiativeFlag(true);
				if(currentBaby.getState() != BabyState.DISCONNECTING
						&& currentBaby.getState() != BabyState.CONNECTING){
					showExitDialog();
				}else{
					Toast.makeText(this, statusResId, Toast.LENGTH_LONG).show();
				}

				return true;
			// The settings screen reports back through REQUEST_EDIT_BABY.
			case R.id.action_settings:
				Intent intent = new Intent(this, HeaderOverlayConfigurationActivity.class);
				intent.putExtra("baby_id", currentBaby.getId());
				startActivityForResult(intent, Constant.REQUEST_EDIT_BABY);
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}

		/**
		 * The positive button uses RequestBluetoothEnableListener and the negative one
		 * RetryConnectListener.
		 */
		protected  void showBluetoothDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.title_favorites_add);

			builder.setMessage(
					R.string.add_bluetooth_message);

			builder.setPositiveButton(R.string.add_positive_button,
					new RequestBluetoothEnableListener(this));

			builder.setNegativeButton(R.string.go_negative_button,
					new RetryConnectListener(this));

			builder.create().show();
		}
	
	    @Override
	    protected void onPause() {
	        super.onPause();
	        L.d("onPause");
	    }
	    
	    /**
	     * Unregisters everything registered in onCreate. The cast relies on registerChatListener
	     * having created a ChatEventListener.
	     */
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        L.d("onDestroy");
			unregisterReceiver(gattReceiver);
			unregisterReceiver(bluetoothStateReceiver);
			unregisterReceiver(rebootReceiver);
			unregisterReceiver(warningReceiver);
			EventBus.getDefault().unregister(this);
			if (((ChatEventListener) chatEventListener).toastReceiver != null) {
				unregisterReceiver(((ChatEventListener) chatEventListener).toastReceiver);
			}
	    }
	    
	    /**
	     * Every action gattReceiver reacts to; a broadcast not listed here never reaches it.
	     */
	    private IntentFilter createGattFilter() {   
			final IntentFilter filter = new IntentFilter();   
			filter.addAction("net.mitalix.babykon.ACTION_GATT_CONNECTED");   
			filter.addAction("net.mitalix.babykon.ACTION_GATT_DISCONNECTED");   
			filter.addAction("net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVERED");   
			filter.addAction("net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVER_FAILURE");   
			filter.addAction("net.mitalix.babykon.ACTION_DATA_AVAILABLE");
			filter.addAction("net.mitalix.babykon.ACTION_REMOTE_DATA_AVAILABLE");   
			filter.addAction("net.mitalix.babykon.ACTION_MONITORING_CLOSE");   
			return filter;   
		}
	    
	    /**
	     * Uses reflection to call the hidden setOptionalIconsVisible of the support MenuBuilder,
	     * so overflow items show their icons. The class is matched by simple name. Any failure
	     * only prints a trace and the menu opens without icons.
	     */
	    @Override
		public boolean onMenuOpened(int featureId, Menu menu) {
			if( featureId == Window.FEATURE_ACTION_BAR && menu != null ){
		        if(menu.getClass().getSimpleName().equals("MenuBuilder")){
		            try{
		                Method m = menu.getClass().getDeclaredMethod(
		                        "setOptionalIconsVisible", Boolean.TYPE);
		                m.setAccessible(true);
		                m.invoke(menu, true);
		            }catch(Exception e){
		                e.printStackTrace();
		            }
		        }
		    }
		    return super.onMenuOpened(featureId, menu);
		}
	   
	   /**
	    * setIntent makes the new extras visible to onResume, which reads warning_temperature from
	    * getIntent. The monitoring and conflict handling repeats onCreate's, but the monitoring
	    * path runs first here.
	    */
	   @Override
	    protected void onNewIntent(Intent intent)
	    {
	        super.onNewIntent(intent);
	        setIntent(intent);
			L.d("isNotifyStart" + notifyStart);
			notifyStart = intent.getBooleanExtra("notifyStart", false);
			L.d("notifyStart:" + notifyStart + " :");
			if (notifyStart) {
				String babyId =  intent.getStringExtra("baby_id");
				int position = 0;
				for (int i = 0; i < App.babies.size(); i++) {
					if (App.babies.get(i).getId().equals(babyId)) {
						position = i;
						break;
					}
				}
				
				drawerFragment.selectBaby(position, babyId, true, false, "ccc");
				startMonitoring();
				}

	        if (intent.getBooleanExtra("conflict", false)) {
	        	for(Baby baby : App.babies){
					if(baby.getState() == BabyState.CONNECTED ){
						disconnectBaby(baby);
					}
				}
	        	
	            ((App)getApplication()).logout();
	            
	            showConflictDialog();
	        } 
	        else if (intent.getBooleanExtra("account_removed", false)) {//账号被移除
				showAccountRemovedDialog();
	        }
	    }
	    
	    /**
	     * Back is always consumed. An open drawer closes. A connected baby gets the exit dialog. A
	     * disconnected one needs two presses within 2000 ms: a press 1500 ms after the toast
	     * finishes the activity, while one 2500 ms after shows the toast again and restarts the
	     * window. Other states only show the status text.
	     */
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN){
				if (!drawerFragment.isDrawerOpen()) {
					L.d("onKeyDownzz" + currentBaby.getName() + ":" + currentBaby.getState());
					currentBaby.setInitiativeFlag(true);
					if(currentBaby.getState() == BabyState.CONNECTED){//连接状态
						showExitDialog();
					}else if(currentBaby.getState() == BabyState.DISCONNECTED){//断开状态
						if (System.currentTimeMillis() - lastBackPressTime > 2000) {
							Toast.makeText(getApplicationContext(),
									R.string.double_click_to_exit_message,
									Toast.LENGTH_SHORT).show();
							lastBackPressTime = System.currentTimeMillis();
						} else {
							finish();
							overridePendingTransition(R.anim.fade_in_scale, R.anim.scale_fade_out);
						}
					}else{	
						Toast.makeText(this, statusResId, Toast.LENGTH_LONG).show();
					}
				}else{
					drawerFragment.closeDrawer();
				}
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
	     
	 	/**
	 	 * Resets recordId, shows a progress dialog that can be cancelled, and posts the id of
	 	 * currentBaby. The cancel listener is handed the request. fetchMonitoringData later reuses
	 	 * this dialog.
	 	 */
	 	public void startMonitoring(){
			recordId = "";
	 		progressDialog = ProgressDialog.show(this, this.getString(R.string.device_monitoring),
	 				this.getString(R.string.pleasewait));

	 		progressDialog.setCancelable(true);
	 		progressDialog.setCanceledOnTouchOutside(false);
	    	
	 		Map<String, String> params = new HashMap<>();
			params.put("babyid", currentBaby.getId());
			
			ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.nursery.example:8800/index/monitoring",
					new MonitoringQueryResponseListener(this), new MonitoringQueryErrorListener(this));
			
			progressDialog.setOnCancelListener(new PopQueryCancelListener(this, request));
			
			request.setParams(params);
			App.requestQueue.add(request);
	    }
	 	
	 	/**
	 	 * Routes by state: connected opens the monitor screen for a result, connecting or
	 	 * disconnecting shows a toast, disconnected connects. Without an address it scans when
	 	 * Bluetooth is supported and on, asks to enable it when off, and shows a notice that
	 	 * cannot be cancelled when unsupported.
	 	 */
	 	public void openMonitor(){
	    	if(!TextUtils.isEmpty(currentBaby.getDeviceAddress())){
				if(currentBaby.getState() == BabyState.CONNECTED ){
	    			Intent intent = new Intent(this, MonitorActivity.class);
	    			intent.putExtra("baby_id", currentBaby.getId());
	    			startActivityForResult(intent, Constant.REQUEST_MONITOR);
	    		}else if(currentBaby.getState() == BabyState.CONNECTING){
					Toast.makeText(this, R.string.device_is_connecting, Toast.LENGTH_SHORT).show();
				}else if(currentBaby.getState() == BabyState.DISCONNECTING){
					Toast.makeText(this, R.string.device_is_disconnecting, Toast.LENGTH_SHORT).show();
				}else if(currentBaby.getState() == BabyState.DISCONNECTED){
					connect();
				}
	    	}
	    	else if(((App)getApplication()).bleService.bleSupported){
				if(((App)getApplication()).bleService.isBluetoothEnabled()){
					Intent intent = new Intent(this, RippleDeviceScanActivity.class);
					startActivityForResult(intent, Constant.REQUEST_SCAN_DEVICE);
				}else{
					showBluetoothDialog();
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.title_dialog);
				
				builder.setMessage(R.string.bluetooth_not_supported_message);
				
				builder.setPositiveButton(R.string.go_positive_button, new PopDismissDialogListener(this));

				builder.setCancelable(false);
				builder.create().show();
			}
	    }   
	    
	    /**
	     * Reuses the dialog from startMonitoring or fetchMonitoringList, so one of them must have
	     * run first; its cancel listener is replaced with one for this request. recordId is empty
	     * right after startMonitoring.
	     */
	    public void fetchMonitoringData(){
			Map<String, String> params = new HashMap<>();
			params.put("recordid", recordId);
			params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
			ParamsStringRequest request = new ParamsStringRequest(
			        Request.Method.POST, 
			        "https://api.nursery.example:8800/index/monitoring_data", 
			        
			        new MonitoringDataResponseListener(this), 
			        
			        new MonitoringDataErrorHandler(this));
			progressDialog.setOnCancelListener(new CancelMonitoringQueryListener(this, request));
			request.setParams(params);
			App.requestQueue.add(request);
		}
	    
	    public void fetchMonitoringList(){
	    	progressDialog = ProgressDialog.show(this, this.getString(R.string.check_device_monitoring),
	 				this.getString(R.string.pleasewait));

	 		progressDialog.setCancelable(true);
	 		progressDialog.setCanceledOnTouchOutside(false);
	 		
	 		Map<String, String> params = new HashMap<>();
			params.put("babyid", currentBaby.getId());
			
			ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.nursery.example:8800/index/monitoring_list",
					new MonitoringListResponseListener(this), new MonitoringListErrorListener(this));
			// Tagged so the request queue can cancel this request by that tag.
			request.setTag("MainFragment_getMonitoring_list");
			
			request.setParams(params);
			App.requestQueue.add(request);
	    }

		/**
		 * Set to empty by startMonitoring and sent by fetchMonitoringData.
		 */
		String recordId;
		 
}
