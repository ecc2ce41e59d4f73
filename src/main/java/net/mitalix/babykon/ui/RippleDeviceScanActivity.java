/*
 * Runs an animated Bluetooth LE scan screen. Each resume starts a timed scan with a ripple
 * animation, and each pause stops it and swaps in fresh empty result collections. setScanning is
 * the single switch for the timeout timer, the scan and the ripple. addDeviceViews turns the
 * entries of devices and signalStrengths into device icons with short address labels placed around
 * the central image. onCreate must run first, because it binds the views, fetches the Bluetooth
 * adapter, creates the collections and wires a rebound spring listener and a touch listener on the
 * central image.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.github.mikephil.charting.utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;

public class RippleDeviceScanActivity extends BaseActivity {
    static final String TAG = RippleDeviceScanActivity.class.getSimpleName();

    /**
     * True between setScanning(true) and setScanning(false), and set nowhere else, so it reflects
     * the last scan request.
     */
    boolean scanning;
    
    /**
     * Obtained from the system BluetoothManager in onCreate; setScanning dereferences it, so it
     * must be set before the first scan in onResume.
     */
    BluetoothAdapter bluetoothAdapter;

    @Bind(R.id.content)
    RippleBackground mRippleBackground;
    
    @Bind(R.id.centerImage)
    ImageView mCentral;
    
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    Spring spring;

    /**
     * Insertion-ordered and without duplicates. addDeviceViews pairs the i-th device in iteration
     * order with signalStrengths.get(i), so both must be filled in the same order, and
     * signalStrengths must hold at least as many entries as there are devices.
     */
    Set<BluetoothDevice> devices;
    List<Integer> signalStrengths;
    /**
     * Receives every icon and label that addDeviceViews adds, two per device, icon first.
     */
    List<View> views;

    /**
     * One spring system and one listener live for the whole activity. The listener is attached to
     * the spring in onCreate and onResume and detached in onPause.
     */
    private final BaseSpringSystem springSystem = SpringSystem.create();
    private final RippleSpringListener springListener = new RippleSpringListener(this);

    private final String emptyLabel = "";
    
    /**
     * Built with a 10 second total and a 10 second tick interval (10 * 1000 ms each); setScanning
     * starts it and onPause cancels it.
     */
    private final CountDownTimer scanTimer = new ScanTimeoutTimer(this, 10*1000, 10 * 1000);

    /**
     * Starting begins the timer before the scan, so the timeout covers the whole scan. Stopping
     * does not cancel the timer, which is why onPause cancels it separately.
     */
    void setScanning(boolean scanning) {

        if (scanning) {
            scanTimer.start();

            this.scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
            mRippleBackground.startRippleAnimation();
        } else {
            this.scanning = false;
            mRippleBackground.stopRippleAnimation();
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * The same instance is passed to startLeScan and stopLeScan, so the stop call matches the
     * running scan.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new RippleLeScanCallback(this);

    /**
     * Rejects a null device or a device that advertises no name; otherwise the name is tested
     * against the accepted prefixes.
     */
    boolean isBabyCheckDevice( BluetoothDevice device ) {

        if( null == device ) {
            return false;
        }

        if( null == device.getName() ) {
            return false;
        }

        if( device.getName().startsWith( emptyLabel ) ||
                device.getName().startsWith( "BabyCheck" ) ||
                device.getName().startsWith( emptyLabel ) ) {

            // 确认是 BabyCheck 的设备

            return true;
        }

        return false;
    }

    
    /**
     * Adds one icon and one address label per device inside the ripple layout. Icon size grows
     * with signal strength as 64 dp scaled by (strength + 120) / 100. For example, a strength of
     * -60 gives 64 * 0.6 = 38.4 dp, which is converted to pixels and truncated to int. The first
     * eight devices get fixed slots around the central image; a ninth or later device matches no
     * case in either switch and gets no placement rules.
     */
    final void addDeviceViews() {
        Log.e(TAG, "deviceList.size() = "+devices.size());

        if( devices.size()  > 0 ) {

            int width;
            int height;
            int i = 0;
            for (BluetoothDevice device : devices) {
                // convertDpToPixel relies on the display metrics set up by Utils.init in onCreate.
                width = (int) Utils.convertDpToPixel( 64 * ( (signalStrengths .get(i) + 120) / 100f) );
                height = width;
                LayoutParams lp = new LayoutParams(width, height);
                // Slot i is placed relative to the central image. 0 is above it on the start side,
                // 1 below it on the end side, 2 below it on the start side and 3 on the end side,
                // vertically centered. 4 is above it and horizontally centered, 5 below it and
                // horizontally centered, 6 above it on the end side and 7 on the start side,
                // vertically centered.
                switch (i) {
                    case 0:
                        lp.addRule(RelativeLayout.ABOVE, mCentral.getId());
                        lp.addRule(RelativeLayout.START_OF, mCentral.getId());
                        break;
                    case 1:
                        lp.addRule(RelativeLayout.END_OF, mCentral.getId());
                        lp.addRule(RelativeLayout.BELOW, mCentral.getId());
                        break;
                    case 2:
                        lp.addRule(RelativeLayout.BELOW, mCentral.getId());
                        lp.addRule(RelativeLayout.START_OF, mCentral.getId());
                        break;
                    case 3:
                        lp.addRule(RelativeLayout.END_OF, mCentral.getId());
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                    case 4:
                        lp.addRule(RelativeLayout.ABOVE, mCentral.getId());
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        break;
                    case 5:
                        lp.addRule(RelativeLayout.BELOW, mCentral.getId());
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        break;
                    case 6:
                        lp.addRule(RelativeLayout.ABOVE, mCentral.getId());
                        lp.addRule(RelativeLayout.END_OF, mCentral.getId());
                        break;
                    case 7:
                        lp.addRule(RelativeLayout.START_OF, mCentral.getId());
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;

                }
                ImageView imageView = new ImageView( this );
                imageView.setImageResource(R.drawable.device);

                imageView.setOnClickListener(new DeviceSelectClickListener(this, device));
                // Each icon gets the distinct ID 100000 + i, so the label's rules below can refer
                // to it; the ID must be set before those rules read getId.
                imageView.setId(100000+i);
                mRippleBackground.addView(imageView, lp);
                
                TextView textView = new TextView(this);
                LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // Places the label beside its icon on the side away from the central image,
                // following the icon's slot.
                switch (i) {
                    case 0:
                        lp2.addRule(RelativeLayout.ABOVE, imageView.getId());
                        lp2.addRule(RelativeLayout.ALIGN_END, imageView.getId());
                        break;
                    case 1:
                        lp2.addRule(RelativeLayout.BELOW, imageView.getId());
                        lp2.addRule(RelativeLayout.ALIGN_START, imageView.getId());
                        break;
                    case 2:
                        lp2.addRule(RelativeLayout.BELOW, imageView.getId());
                        lp2.addRule(RelativeLayout.ALIGN_END, imageView.getId());
                        break;
                    case 3:
                        lp2.addRule(RelativeLayout.END_OF, imageView.getId());
                        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                    case 4:
                        lp2.addRule(RelativeLayout.ABOVE, imageView.getId());
                        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        break;
                    case 5:
                        lp2.addRule(RelativeLayout.BELOW, imageView.getId());
                        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        break;
                    case 6:
                        lp2.addRule(RelativeLayout.ABOVE, imageView.getId());
                        lp2.addRule(RelativeLayout.ALIGN_START, imageView.getId());
                        break;
                    case 7:
                        lp2.addRule(RelativeLayout.START_OF, imageView.getId());
                        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;

                }

                // Shows the last four hex digits of the address. For example, AA:BB:CC:DD:EE:FF
                // becomes the 12 characters AABBCCDDEEFF once the colons are removed, and
                // substring(8) keeps EEFF.
                textView.setText( device.getAddress().replaceAll(":", "").substring(8) + "" );
                textView.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                textView.setOnClickListener(new ImageViewClickRelay(this, imageView));

                views.add(imageView);
                views.add(textView);
                mRippleBackground.addView(textView, lp2);

                i++;
            }

        } else {
            mRippleBackground = (RippleBackground) findViewById( R.id.content );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it;
        // the toolbar and central image are used right after.
        setContentView(R.layout.activity_ripple_scan);

        ButterKnife.bind(this);
        Utils.init(this);
        
        setSupportActionBar(toolbar);
        toolbar.setTitle( R.string.searching_bluetooth_device );
        App.applyToolbarFont( toolbar );
        
        toolbar.setNavigationOnClickListener(new RippleScanBackClickListener(this));
        
        // Created here so the collections exist before the first pause; onPause replaces them with
        // fresh empty ones.
        devices = new LinkedHashSet<>();
        signalStrengths = new ArrayList<>();
        views = new ArrayList<>();
        
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // The listener added here is removed in onPause and added back in onResume.
        spring = springSystem.createSpring();
        spring.addListener(springListener);
        mCentral.setOnTouchListener(new RippleScanTouchListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scan, menu);
        // inflate must run first so findItem can find the refresh item. Its icon is then replaced
        // with a white Font Awesome refresh glyph sized for the action bar.
        menu .findItem(R.id.action_refresh) .setIcon( new IconDrawable( this, FontAwesomeIcons.fa_refresh ).colorRes(android.R.color.white).actionBarSize() );
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {

        // Only the key-down event of the back key is consumed and routed to onBackPressed; every
        // other key goes to the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {

            onBackPressed();

            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch( item.getItemId() ) {

            // Refresh calls setScanning(true) again, which also starts the timeout timer again.
            case R.id.action_refresh:
                setScanning( true );
                break;

            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan and the ripple, then cancels the timer that setScanning(false) leaves
        // running. The collections are replaced so results from this scan do not carry into the
        // next one.
        setScanning(false);
        scanTimer.cancel();

        devices = new LinkedHashSet<>();
        signalStrengths = new ArrayList<>();
        views = new ArrayList<>();
        spring.removeListener(springListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A scan starts on every resume, matching the stop in onPause.
        setScanning(true);
        mRippleBackground.startRippleAnimation();
        spring.addListener(springListener); // taken off in onPause
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
