/*
 * Checks navigation between the four tab activities, the barrier-types list and the More tab under
 * Robolectric. The three arrays are parallel: index i holds a tab button, the activity it opens
 * and the blue icon that marks it as open. The first test walks every pair of open tab and other
 * tab. The others follow a barrier type into the report form, and follow a language choice in
 * MoreActivity through to the terms screen.
 */
package torteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import torteria.activities.BarrierActivity;
import torteria.activities.MapActivity;
import torteria.activities.MoreActivity;
import torteria.activities.ReportActivity;
import torteria.fragments_more.TermsOfUsageFragment;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

/** The tabs, the barrier-types list and the More tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Indexed alike with TAB_ACTIVITIES and BLUE_ICONS, so changing one array means changing all
     * three in the same order.
     */
    private static final int[] TABS = {R.id.tab_button_map, R.id.tab_button_barrier, R.id.tab_button_report,
            R.id.tab_button_more};
    private static final Class<?>[] TAB_ACTIVITIES = {MapActivity.class, BarrierActivity.class,
            ReportActivity.class, MoreActivity.class};
    private static final int[] BLUE_ICONS = {R.drawable.ic_map_blue, R.drawable.ic_barrier_blue,
            R.drawable.ic_report_blue, R.drawable.ic_more_blue};

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachTabButtonOpensItsTabAndTheOpenTabIsBlue() {
        for (int open = 0; open < TABS.length; open++) {
            // The cast is unchecked because the array holds Class<?>, though every entry is an
            // Activity class.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) TAB_ACTIVITIES[open]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // getCreatedFromResId names the drawable that the icon was created from, so the open
            // tab must show its blue version.
            assertEquals(BLUE_ICONS[open], shadowOf(((ImageView) activity.findViewById(TABS[open])).getDrawable())
                    .getCreatedFromResId());
            // Clears starts made during setup, so each getNextStartedActivity returns the intent
            // from the click just made.
            shadowOf(activity).clearNextStartedActivities();
            for (int tab = 0; tab < TABS.length; tab++) {
                if (tab != open) {
                    click(activity, TABS[tab]);
                    // The message names the open activity and the tab index, so a failure shows
                    // which pair broke.
                    assertEquals(TAB_ACTIVITIES[open].getSimpleName() + " tab " + tab, TAB_ACTIVITIES[tab].getName(),
                            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void barrierTypeTapOpensTheReportFormWithThatTypeChosen() throws Exception {
        BarrierActivity barriers = Robolectric.buildActivity(BarrierActivity.class).setup().get();
        RecyclerView list = (RecyclerView) shown(barriers).getView();
        // The list holds 10 barrier types, and the row at position 3 reads Walkways.
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        assertEquals("Walkways", ((TextView) row.itemView.findViewById(R.id.text_view_barrier_type_text)).getText());
        ImageView icon = row.itemView.findViewById(R.id.image_view_barrier_type_image);
        // The icon is set asynchronously, so the test waits for it before tapping the row.
        TestSupport.waitFor(() -> icon.getDrawable() != null);
        shadowOf(barriers).clearNextStartedActivities();
        row.itemView.performClick();
        Intent intent = shadowOf(barriers).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // The tap carries the type's text and its position as extras; -1 as the default shows
        // whether the position was missing.
        assertEquals("Walkways", intent.getStringExtra("report_from_description"));
        assertEquals(3, intent.getIntExtra("barrier_position", -1));

        // Opened with that intent, the form has the type already chosen: pressing report marks the
        // case and the photo but not the barrier type.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shown(report);
        click(report, R.id.button_report);
        assertTrue(((TextView) report.findViewById(R.id.text_view_case)).getError() != null);
        assertTrue(((TextView) report.findViewById(R.id.text_view_image)).getError() != null);
        assertNull(((TextView) report.findViewById(R.id.recycler_view_report_text)).getError());
    }

    @Test
    public void moreSetsTheLanguageAndShowsTheTerms() {
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        RecyclerView list = (RecyclerView) shown(controller.get()).getView();
        // Row 0 opens the language dialog, and item 1 picks the language saved as de.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", LanguagePref.with(controller.get()).getLocale());

        // Fetched again after the language change; the first row then reads Sprache, so the German
        // resources are in use.
        MoreActivity recreated = controller.get();
        list = (RecyclerView) shown(recreated).getView();
        assertEquals("Sprache", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_view_more_text)).getText());

        // Row 1 opens the terms screen, which shows terms_of_usage_text.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fragment terms = shown(recreated);
        assertTrue(terms instanceof TermsOfUsageFragment);
        assertEquals(recreated.getString(R.string.terms_of_usage_text),
                ((TextView) terms.getView().findViewById(R.id.text_view_terms)).getText().toString());
    }
}
