/*
 * Checks the splash shown when MapActivity is launched from the launcher. The load_screen dialog
 * fragment appears, nothing starts before 3000 ms of main-looper time, and then WelcomeActivity or
 * a new MapActivity starts, depending on whether the welcome was marked shown. launch advances the
 * clock in two steps around that boundary, and reached reads the intent that was started.
 */
package torteria;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torteria.activities.MapActivity;
import torteria.activities.WelcomeActivity;
import torteria.preferences.LanguagePref;
import torteria.preferences.WelcomePrefs;

/** The launcher opens the map with the splash over it; after 3 s the tour or the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static MapActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MapActivity.class);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The launcher intent must add the splash fragment during setup.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("load_screen"));
        // Advances the paused main looper to 2900 ms, where nothing may have started yet; the next
        // 100 ms reach 3000 ms, where the next screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(2900, MILLISECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, MILLISECONDS);
        return activity;
    }

    private static String reached(MapActivity launched) {
        Intent next = shadowOf(launched).getNextStartedActivity();
        System.out.println("The splash opened " + next.getComponent().getShortClassName());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheWelcomeTour() {
        assertEquals(WelcomeActivity.class.getName(), reached(launch()));
    }

    @Test
    public void laterRunsOpenTheMapInTheSavedLanguage() {
        // With the welcome marked shown and de saved as the locale, the splash starts MapActivity
        // again and finishes this one, which already runs with the German configuration.
        WelcomePrefs.with(RuntimeEnvironment.getApplication()).setWelcomeShown();
        LanguagePref.with(RuntimeEnvironment.getApplication()).setLocale("de");
        MapActivity launched = launch();
        assertEquals(MapActivity.class.getName(), reached(launched));
        assertTrue(launched.isFinishing());
        assertEquals("de", launched.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void aTapDismissesTheSplashAndTheMapStays() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("load_screen"))
                .getView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(3000, MILLISECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("load_screen"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMapOpenedFromTheAppShowsNoSplash() {
        // Built without the launcher action and category, the map adds no splash.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("load_screen"));
    }
}
