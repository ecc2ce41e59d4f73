/*
 * Builds the app's settings list on top of PreferenceActivity and handles its actions.
 * onPostCreate inserts a toolbar into the framework's layout, loads four preference XML files with
 * category headers, adds one entry per stored baby and binds summary listeners for four keys.
 * Tapping the version entry starts an update check through FIR, and showUpdateDialog offers the
 * download. checkDownloadStatus reads the DownloadManager entry whose ID is stored under
 * baby_check_id, updates the progress dialog and opens the finished file. Returning from the baby
 * editor either drops a deleted baby's entry or rebuilds the entries, and resultChanged makes back
 * navigation report RESULT_OK.
 */
package net.mitalix.babykon.ui;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.UpdataInfo;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Constant;
import com.tracker.core.ActivityTracker;
import im.fir.sdk.FIR;

public class SettingsActivity extends PreferenceActivity {
    public static final Uri DOWNLOADS_URI = Uri.parse( "content://downloads/my_downloads" );

    private Toolbar toolbar;
    /**
     * Set once a baby entry has been removed; the back key and the toolbar home item then report
     * RESULT_OK.
     */
    private boolean resultChanged = false;
    /**
     * Static, and filled in onCreate with the formatted version name.
     */
    static String versionText;
    UpdataInfo updateInfo;
    int versionCode;
    ProgressDialog progressDialog;
    DownloadManager downloadManager;
    SettingsContentObserver downloadListener;
    /**
     * Bytes downloaded so far, as last read by checkDownloadStatus.
     */
    private int bytesSoFar;
    private com.android.volley.RequestQueue volleyQueue;

    /**
     * Attaches the shared change listener, then calls it once with the stored string value (empty
     * when the key has none), so the summary is filled before any change is made.
     */
    private void bindPreferenceSummary( Preference preference ) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange( preference,
                PreferenceManager.getDefaultSharedPreferences( preference.getContext() ).getString( preference.getKey(), "" ) );
    }

    private Preference.OnPreferenceChangeListener preferenceChangeListener = new SettingsPreferenceChangeListener(this);

    /**
     * A fresh UpdataInfo is created before each check; showUpdateDialog later reads its feature
     * text.
     */
    private void checkForUpdate() {
        updateInfo = new UpdataInfo();
        FIR.checkForUpdateInFIR( "", new FirUpdateCheckCallback(this));
    }

    private Handler progressHandler = new SettingsUpdateHandler(this);

    /**
     * Looks up the download whose ID is stored under baby_check_id, using 0 when none is stored.
     * With no matching row, nothing happens beyond closing the cursor.
     */
    final void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById( App.prefs.getLong( "baby_check_id", 0 ) );

        Cursor cursor = downloadManager.query( query );
        if( cursor != null && cursor.moveToFirst() ) {
            int downloadStatus = cursor.getInt( cursor.getColumnIndex( DownloadManager.COLUMN_STATUS ) );
            bytesSoFar = cursor.getInt( cursor.getColumnIndex( DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR ) );

            if( progressDialog != null && progressDialog.isShowing() ) {
                // Progress is shown in KiB, bytes shifted right by 10, so 2,097,152 bytes shows as
                // 2048. Message 1 is sent to progressHandler only while the dialog is showing.
                progressDialog.setProgress( bytesSoFar >> 10 );
                progressHandler.sendEmptyMessage( 1 );
            }

            switch( downloadStatus ) {

                // A failed download is removed from DownloadManager and the stored ID is reset to
                // 0, so later queries no longer find it.
                case DownloadManager.STATUS_FAILED:
                    L.v( "" );

                    downloadManager.remove( App.prefs.getLong( "baby_check_id", 0 ) );
                    App.prefs.edit()
                            .putLong( "baby_check_id", 0 )
                            .commit();

                    break;

                case DownloadManager.STATUS_RUNNING:
                    break;

                // Paused writes its own log line, then falls through to the pending case's log.
                case DownloadManager.STATUS_PAUSED:
                    L.v( "" );
                    // falls through

                case DownloadManager.STATUS_PENDING:
                    L.v( "STATUS_PENDING" );
                    break;

                // On success the dialog is closed and the file is opened with ACTION_VIEW, using
                // the row's local URI and media type. The stored ID is then reset to 0 so the same
                // download is not opened again.
                case DownloadManager.STATUS_SUCCESSFUL:

                    if( progressDialog != null && progressDialog.isShowing() ) {

                        progressDialog.dismiss();
                    }

                    String uri = cursor.getString( cursor.getColumnIndex( DownloadManager.COLUMN_LOCAL_URI ) );
                    String mediaType = cursor.getString( cursor.getColumnIndex( DownloadManager.COLUMN_MEDIA_TYPE ) );

                    L.v( "" + uri );

                    Intent intent = new Intent( Intent.ACTION_VIEW );
                    intent.setDataAndType( Uri.parse( uri ), mediaType );
                    startActivity( intent );

                    App.prefs.edit()
                            .putLong( "baby_check_id", 0 )
                            .commit();

                    break;
            }
        }
        // Closed on every path where the query returned a cursor, including one with no rows.
        if( cursor != null ) {
            cursor.close();
        }
    }

    BroadcastReceiver downloadReceiver = new SettingsRefreshReceiver(this);

    /**
     * Because the dialog is not cancelable, back or outside taps do not dismiss it; the user must
     * choose OK or ignore. Its message is the feature text in updateInfo.
     */
    @TargetApi( Build.VERSION_CODES.HONEYCOMB )
    protected void showUpdateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( R.string.version_update );
        builder.setMessage( updateInfo.getFeature() );
        builder.setPositiveButton( R.string.ok, new UpdateProgressDialogClickListener(this));
        builder.setNegativeButton( R.string.ignore, new SettingsIgnoreClickListener(this));
        builder.setCancelable( false );
        builder.create().show();
    }

    @TargetApi( Build.VERSION_CODES.HONEYCOMB )
    protected void startDownloadThread() {
        new AppUpdateDownloadThread(this).start();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Result code 1001 from the baby editor means the baby was removed: only its entry is
        // dropped, found by the baby_id extra, and resultChanged is set. Any other result rebuilds
        // the baby entries from the database.
        if( requestCode == Constant.REQUEST_EDIT_BABY ) {
            if( resultCode == 1001 ) {
                resultChanged = true;
                String babyId = data.getStringExtra( "baby_id" );
                getPreferenceScreen().removePreference( findPreference( babyId ) );
            } else {

                List<Baby> babies = App.db.findAll( Baby.class );

                if( babies != null && babies.size() > 0 ) {
                    int i = 0;
                    for( Baby baby : babies ) {
                        // Each old entry is removed before its replacement is added, so the list
                        // shows the current name. Orders run 100, 101, 102 and so on in database
                        // order.
                        getPreferenceScreen().removePreference( findPreference( baby.getId() ) );
                        Preference babyPreference = new Preference( this );
                        babyPreference.setKey( baby.getId() );
                        babyPreference.setTitle( baby.getName() );
                        babyPreference.setOrder( 100 + i++ );
                        babyPreference.setOnPreferenceClickListener( new OverlayConfigPreferenceClickListener(this));
                        getPreferenceScreen().addPreference( babyPreference );
                    }
                }
            }
        }

    }

    @SuppressWarnings( "deprecation" )
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        volleyQueue = App.requestQueue;

        // Formats the installed version name into versionText and keeps versionCode; if the
        // package lookup fails, both keep their previous values.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo( getPackageName(), 0 );
            versionText = getString( R.string.setting_current_version, info.versionName );
            versionCode = info.versionCode;
        } catch( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // Forces the single-pane layout on every screen size.
        return false;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {

        // setResult must run before onBackPressed finishes the activity, or the result is not
        // delivered. The transition call then replaces the default exit animation.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {

            if( resultChanged ) {
                setResult( RESULT_OK );
            }

            onBackPressed();

            overridePendingTransition( android.R.anim.fade_in, R.anim.landing_top_out );
        } else {
            return super.onKeyDown( keyCode, event );
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        // The toolbar home item takes the same exit path as the back key.
        if( item.getItemId() == android.R.id.home ) {

            if( resultChanged ) {
                setResult( RESULT_OK );
            }

            onBackPressed();

            overridePendingTransition( android.R.anim.fade_in, R.anim.landing_top_out );
        } else {
            return super.onOptionsItemSelected( item );
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with ActivityTracker.onResume in onResume.
        ActivityTracker.onPause( this );
    }

    @Override
    protected void onPostCreate( Bundle savedInstanceState ) {
        super.onPostCreate( savedInstanceState );

        // From Ice Cream Sandwich on, the toolbar becomes the first child of the LinearLayout
        // three levels above the list, so it sits above the list. This relies on the view
        // hierarchy PreferenceActivity builds on those versions.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {

            LinearLayout root = (LinearLayout) findViewById( android.R.id.list ).getParent().getParent().getParent();
            toolbar = (Toolbar) LayoutInflater.from( this ).inflate( R.layout.toolbar_settings, root, false );
            root.addView( toolbar, 0 );
        } else {
            // Use a Toolbar and get the Toolbar height
            ViewGroup root = (ViewGroup) findViewById( android.R.id.content );
            // Before Ice Cream Sandwich, the content frame is emptied and rebuilt. The list is
            // padded at the top by the action bar height and added first, then the toolbar, which
            // is drawn over the padded space because later children of a frame draw on top.
            ListView listView = (ListView) root.getChildAt( 0 );

            root.removeAllViews();

            toolbar = (Toolbar) LayoutInflater.from( this ).inflate( R.layout.toolbar_settings, root, false );

            int height;
            TypedValue tv = new TypedValue();
            if( getTheme().resolveAttribute( R.attr.actionBarSize, tv, true ) ) {
                height = TypedValue.complexToDimensionPixelSize( tv.data, getResources().getDisplayMetrics() );
            } else {
                // Used when the theme has no actionBarSize. The toolbar has not been laid out yet
                // at this point, so this reads 0.
                height = toolbar.getHeight();
            }

            listView.setPadding( 0, height, 0, 0 );

            root.addView( listView );
            root.addView( toolbar );
        }

        toolbar.setTitle( R.string.settings_title );
        toolbar.setTitleTextColor( Color.WHITE );
        App.applyToolbarFont( toolbar );
        toolbar.setNavigationOnClickListener(new SettingsFinishClickListener(this));

        // Each XML file is appended to the screen, followed by an empty category whose title
        // labels the items appended after it. The last category heads the baby entries.
        addPreferencesFromResource( R.xml.pref_general );
        PreferenceCategory tempCategory = new PreferenceCategory( this );
        tempCategory.setTitle( R.string.pref_header_warning );
        getPreferenceScreen().addPreference( tempCategory );

        addPreferencesFromResource( R.xml.pref_about );
        tempCategory = new PreferenceCategory( this );
        tempCategory.setTitle( "" );
        getPreferenceScreen().addPreference( tempCategory );

        addPreferencesFromResource( R.xml.pref_info );
        tempCategory = new PreferenceCategory( this );
        tempCategory.setTitle( R.string.pref_header_service );
        getPreferenceScreen().addPreference( tempCategory );

        addPreferencesFromResource( R.xml.pref_notification );
        tempCategory = new PreferenceCategory( this );
        tempCategory.setTitle( R.string.settings_header_notification );
        getPreferenceScreen().addPreference( tempCategory );

        // One entry per stored baby, keyed by its ID so onActivityResult can find and replace it,
        // with orders from 100 upward.
        List<Baby> babies = App.db.findAll( Baby.class );

        if( babies != null && babies.size() > 0 ) {
            int i = 0;
            for( Baby baby : babies ) {

                Preference babyPreference = new Preference( this );
                babyPreference.setKey( baby.getId() );
                babyPreference.setTitle( baby.getName() );
                babyPreference.setOrder( 100 + i++ );
                babyPreference.setOnPreferenceClickListener( new OverlayConfigPreferenceClickHandler(this));
                getPreferenceScreen().addPreference( babyPreference );
            }
        }

        // Runs after all the XML files are loaded, because findPreference only finds items already
        // added.
        bindPreferenceSummary( findPreference( "language" ) );
        bindPreferenceSummary( findPreference( "temperature_format" ) );
        bindPreferenceSummary( findPreference( "app_versoin" ) );
        bindPreferenceSummary( findPreference( "high_temperature_warning_ringtone" ) );
    }

    @Override
    public boolean onPreferenceTreeClick( final PreferenceScreen preferenceScreen, final Preference preference ) {

        L.d( "onPreferenceTreeClick" );
        // Dispatches on the tapped key; handled keys return true and any other key goes to the
        // default handling.
        if( "app_versoin".equals( preference.getKey() ) ) {
            checkForUpdate();
        } else if( "terms_and_conditions".equals( preference.getKey() ) ) {
            startActivity( new Intent( this, TermsAndConditionsActivity.class ) );
            overridePendingTransition( R.anim.landing_top_in, android.R.anim.fade_out );
        } else if( "about_us".equals( preference.getKey() ) ) {
            startActivity( new Intent( this, AboutUsActivity.class ) );
            overridePendingTransition( R.anim.landing_top_in, android.R.anim.fade_out );
        } else if( "exit_service".equals( preference.getKey() ) ) {
            // The exit dialog is offered only when App reports no devices; otherwise a toast
            // refuses.
            if( !( (App) getApplication() ).hasDevices() ) {
                final String items[] = new String[] { "有新消息时在通知栏提醒" };
                // The same itemsState array goes to the dialog, its check listener and its OK
                // listener. The OK listener therefore sees the current state of the single
                // checkbox, which starts checked.
                final boolean itemsState[] = new boolean[] { true };

                new AlertDialog.Builder( SettingsActivity.this ).setTitle( "关闭后，可能会影响到爱尔康的使用体验." )
                        .setPositiveButton( R.string.ok, new SaveExitSettingClickListener(this, itemsState))
                        .setNegativeButton( R.string.cancel, new SettingsCancelClickListener(this))
                        .setMultiChoiceItems(
                                items,
                                itemsState,
                                new MultiChoiceCheckListener(this, itemsState))
                        .show();
            } else {
                Toast.makeText( this, R.string.exit_denied, Toast.LENGTH_SHORT ).show();
            }
        } else {
            return super.onPreferenceTreeClick( preferenceScreen, preference );
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume( this );
    }
}
