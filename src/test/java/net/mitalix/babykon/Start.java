package net.mitalix.babykon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.mitalix.babykon.ui.FirstAdActivity;
import net.mitalix.babykon.ui.PopActivity;
import net.mitalix.babykon.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in Robolectric, its host (README: mvn -q test -Dtest=Start): SplashScreen is launched from the
 * manifest and followed as a user would, and each screen reached is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static final List<String> screens = new ArrayList<>();

    @Test
    public void start() {
        launch();
    }

    /** Launches the app as its launcher does and goes on to the main screen; returns it. */
    static PopActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(Robolectric.buildActivity(SplashScreen.class, intent).setup().get());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Activity next = HostApp.next(Activity.class);
        show(next);
        if (next instanceof FirstAdActivity) {
            ((FirstAdActivity) next).findViewById(R.id.first_ad).performClick();
            HostApp.pump();
            next = HostApp.next(PopActivity.class);
            show(next);
        }
        return (PopActivity) next;
    }

    static void show(Activity activity) {
        HostApp.pump();
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        String line = activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
        screens.add(line);
        System.out.println(line);
    }

    static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
