package net.mitalix.babykon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.mitalix.babykon.ui.MainFragment;
import net.mitalix.babykon.ui.PopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunGoesThroughFirstAdToPopActivityWithTheDemoBaby() {
        int first = Start.screens.size();
        PopActivity pop = Start.launch();

        assertTrue(Start.screens.get(first).startsWith("SplashScreen"));
        assertTrue(Start.screens.get(first + 1).startsWith("FirstAdActivity"));
        assertTrue(Start.screens.get(first + 2), Start.screens.get(first + 2).contains(pop.getString(R.string.demo_baby)));
        assertEquals(1, App.babies.size());
        assertTrue(App.babies.get(0).isDemo());
        assertTrue(pop.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertTrue(App.prefs.getBoolean("showed_first_ad", false));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "en")
    public void aPhoneSetToALanguageWithNoCountryStartsInThatLanguage() {
        Start.launch();
        assertTrue(Start.screens.get(Start.screens.size() - 1).contains("| Monitoring |"));
    }
}
