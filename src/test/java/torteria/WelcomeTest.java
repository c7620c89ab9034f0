/*
 * Drives the welcome activity under Robolectric, running the main looper by hand. It matches each
 * page fragment's background view to its pager position and checks each drawable. It then lets
 * simulated time pass to see the pager advance and the backgrounds shift, taps Start, and expects
 * the welcome flag to be set and the map activity to be started next.
 */
package torteria;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torteria.activities.MapActivity;
import torteria.activities.WelcomeActivity;
import torteria.fragments.WelcomeFragment;
import torteria.nobarriers.R;
import torteria.preferences.WelcomePrefs;

/** The welcome tour's three pages, parallax, auto-advance and Start. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void tourShowsThreePagesAdvancesAndStartOpensTheMap() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the main-thread tasks left over from setup so the page fragments exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pagerWelcome);
        View[] backgrounds = new View[3];
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WelcomeFragment) {
                View background = fragment.getView().findViewById(R.id.image_background);
                // The slot is the view's position among the pager's children, so this relies on
                // the pager adding the page views in page order.
                int page = pager.indexOfChild(fragment.getView());
                backgrounds[page] = background;
            }
        }
        int[] expected = {R.drawable.welcome_screen_one, R.drawable.welcome_screen_two, R.drawable.welcome_screen_three};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], shadowOf(backgrounds[i].getBackground()).getCreatedFromResId());
        }

        // Five seconds of simulated time must move the pager from page 0 to page 1 on its own.
        shadowOf(Looper.getMainLooper()).idleFor(5, SECONDS);
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(1, SECONDS);
        pager.computeScroll(); // the frame that ends the smooth scroll, which the host does not draw
        // page 0 has gone out by one page: its background lags by a twelfth of the width
        assertEquals(pager.getWidth() / 12f, backgrounds[0].getTranslationX(), 0.5f);
        assertEquals(0f, backgrounds[1].getTranslationX(), 0.5f);

        // The flag reads false before the tap, so only the Start click can have set it.
        assertFalse(WelcomePrefs.with(activity).isWelcomeShown());
        activity.findViewById(R.id.button_start).performClick();
        assertTrue(WelcomePrefs.with(activity).isWelcomeShown());
        assertEquals(MapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
