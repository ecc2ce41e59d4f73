package net.mitalix.babykon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.service.BluetoothLeService;
import net.mitalix.babykon.service.SharingService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Robolectric as the app's host: it does Android's part that Robolectric leaves out (creating the bound and
 * started services, handing them their binders and intents, knowing the alarm tone), starts the backend
 * stand-in, then creates App as usual.
 */
public class HostApp extends App {
    static final Map<String, Service> services = new HashMap<>();

    @Override
    public void onCreate() {
        services.clear();
        for (Class<? extends Service> c : java.util.Arrays.asList(BluetoothLeService.class, SharingService.class)) {
            Intent intent = new Intent(this, c);
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    service(c.getName()).onBind(intent));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this,
                Uri.parse("content://settings/system/notification_sound")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            BackendServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        registerActivityLifecycleCallbacks(new SystemClassLoader());
        super.onCreate();
        ShadowLooper.idleMainLooper(); // hands the bound services' binders to their connections
    }

    /**
     * Resources made with the public constructor (AppCompat's TintResources) load drawable classes with the
     * system class loader; on a device that one holds the framework, here it is the JVM's, which holds another
     * copy of it: point them at the framework's loader, as a device would.
     */
    static class SystemClassLoader implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
            try {
                java.lang.reflect.Field loader = android.content.res.Resources.class.getDeclaredField("mClassLoader");
                loader.setAccessible(true);
                loader.set(activity.getResources(), android.content.res.Resources.class.getClassLoader());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    static Service service(String name) {
        Service s = services.get(name);
        if (s == null) {
            try {
                s = Robolectric.setupService(Class.forName(name).asSubclass(Service.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, s);
        }
        return s;
    }

    /** Runs what Android would by now: the main thread's queued work and each started service's intents. */
    public static void pump() {
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = shadowOf((android.app.Application) appContext).getNextStartedService()) != null) {
            service(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Pumps until the condition holds (network answers come from other threads), at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; ; i++) {
            pump();
            if (condition.getAsBoolean()) return;
            if (i == 500) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the app started last, created and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf((android.app.Application) appContext).getNextStartedActivity();
        try {
            Class<? extends T> started = Class.forName(intent.getComponent().getClassName()).asSubclass(type);
            return Robolectric.buildActivity(started, intent).setup().get();
        } catch (NullPointerException | ClassNotFoundException | ClassCastException e) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
    }
}
