/*
 * Robolectric tests of the map screen over a test database from TestSupport. Each test writes
 * problems with addProblem, opens MapActivity, taps a marker through tapMarker and reads the
 * details fragment that shown returns after idling the main looper. They check the type text and
 * drawable, the Agree count and its one-time use, opening details with no matching problem, and
 * the false-barrier report form.
 */
package torteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import torteria.activities.MapActivity;
import torteria.fragments_map.ProblemDetailsFragment;
import torteria.fragments_map.ReportFalseBarrierFragment;
import torteria.network.network.models.Problems;
import torteria.nobarriers.R;
import torteria.preferences.ProblemReportIdListPrefs;

/** Markers, problem details with Agree, and the false-barrier report. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Set by openMap; the helpers read its fragment manager.
     */
    private MapActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so problems and saved ids from one test do not reach the next.
        TestSupport.reset();
    }

    /**
     * Returns the new key so tests can read that problem's stored fields back.
     */
    private static String addProblem(double lat, double longitude, long type, String positiveOrNegative, long likes) {
        Problems problem = new Problems();
        problem.setLat(lat);
        problem.setLongitude(longitude);
        problem.setTypeOfProblemId(type);
        problem.setPositiveOrNegativeProblem(positiveOrNegative);
        problem.setNumberOfLikes(likes);
        // push makes a new unique child key under problems, so two calls never overwrite each
        // other.
        DatabaseReference reference = TestSupport.problems().push();
        reference.setValue(problem);
        return reference.getKey();
    }

    private Fragment shown() {
        // Idling runs pending fragment transactions and listener callbacks, so the fragment read
        // next is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ViewGroup openMap() {
        // setup drives the activity through onResume; the plain intent has no launcher category,
        // so no splash covers the map.
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        return (ViewGroup) shown().getView();
    }

    private View tapMarker(ViewGroup map, double lat) {
        for (int i = 0; i < map.getChildCount(); i++) {
            // Each child of the map view carries its Marker as tag; every child at that latitude
            // is tapped.
            if (((Marker) map.getChildAt(i).getTag()).getPosition().latitude == lat) {
                map.getChildAt(i).performClick();
            }
        }
        Fragment details = shown();
        assertTrue(details instanceof ProblemDetailsFragment);
        return details.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void markersOpenDetailsAndAgreeCountsOncePerDevice() {
        addProblem(48.2, 16.37, 0, "positive", 2);
        String id = addProblem(47.07, 15.43, 3, "negative", 4);
        ViewGroup map = openMap();
        // Two problems written before opening give two markers.
        assertEquals(2, map.getChildCount());

        View details = tapMarker(map, 47.07);
        // Type 3 with "negative" shows "Walkways" and the red walkway drawable.
        assertEquals("Walkways", text(details, R.id.text_view_problem));
        assertEquals(R.drawable.walkway_red, shadowOf(((ImageView) details.findViewById(R.id.image_problem_barrier))
                .getDrawable()).getCreatedFromResId());
        assertEquals("4", text(details, R.id.problem_counter));

        // Agree raises the stored 4 to 5, shows it, and disables the button.
        details.findViewById(R.id.button_problem_agree).performClick();
        assertEquals("5", text(details, R.id.problem_counter));
        assertFalse(details.findViewById(R.id.button_problem_agree).isClickable());
        assertEquals(5L, (long) TestSupport.children(TestSupport.problems().child(id)).get("numberOfLikes")
                .getValue(Long.class));

        // Back returns to the map; tapping the same marker again shows 5 with Agree still
        // disabled, so the agree is remembered.
        activity.onBackPressed();
        details = tapMarker((ViewGroup) shown().getView(), 47.07);
        assertEquals("5", text(details, R.id.problem_counter));
        assertFalse(details.findViewById(R.id.button_problem_agree).isClickable());

        activity.onBackPressed();
        // The other problem, type 0 and "positive", shows its own text and drawable, and its Agree
        // is still clickable.
        details = tapMarker((ViewGroup) shown().getView(), 48.2);
        assertEquals("Accessible outside", text(details, R.id.text_view_problem));
        assertEquals(R.drawable.accessible_outside, shadowOf(((ImageView) details.findViewById(R.id.image_problem_barrier))
                .getDrawable()).getCreatedFromResId());
        assertTrue(details.findViewById(R.id.button_problem_agree).isClickable());
    }

    @Test
    public void agreeKeepsOthersAgreesAndDetailsWithoutAMatchOpen() {
        String id = addProblem(47.07, 15.43, 3, "negative", 4);
        View details = tapMarker(openMap(), 47.07);
        // Another change raises the stored count to 5 while the details show 4; the click then
        // gives 6, so Agree adds to the stored value.
        TestSupport.problems().child(id).child("numberOfLikes").setValue(5L);
        details.findViewById(R.id.button_problem_agree).performClick();
        assertEquals(6L, (long) TestSupport.children(TestSupport.problems().child(id)).get("numberOfLikes")
                .getValue(Long.class));

        // With this id recorded, details built from an empty list and position (1, 2) match no
        // problem, yet they open and leave the report button clickable.
        ProblemReportIdListPrefs.with(activity).setId(activity, id);
        ProblemDetailsFragment unmatched = new ProblemDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("ProblemsList", new ArrayList<Problems>());
        arguments.putParcelable("position", new LatLng(1, 2));
        unmatched.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, unmatched).commitNow();
        assertTrue(unmatched.getView().findViewById(R.id.button_problem_report).isClickable());
    }

    @Test
    public void falseBarrierReportIsSentOncePerDeviceAndNeverEmpty() {
        String id = addProblem(47.07, 15.43, 5, "negative", 0);
        View details = tapMarker(openMap(), 47.07);
        details.findViewById(R.id.button_problem_report).performClick();
        Fragment form = shown();
        assertTrue(form instanceof ReportFalseBarrierFragment);

        // Sending with an empty description writes no report and keeps the form shown.
        form.getView().findViewById(R.id.button_problem_report).performClick();
        assertTrue(TestSupport.children(TestSupport.problems().child(id).child("reports")).isEmpty());
        assertTrue(shown() instanceof ReportFalseBarrierFragment);

        ((EditText) form.getView().findViewById(R.id.edit_text_description)).setText("The ramp is there");
        form.getView().findViewById(R.id.button_problem_report).performClick();
        Map<String, DataSnapshot> reports = TestSupport.children(TestSupport.problems().child(id).child("reports"));
        // A description gives exactly one report, stored under "report", and records the id.
        assertEquals(1, reports.size());
        assertEquals("The ramp is there", reports.values().iterator().next().getValue(Map.class).get("report"));
        assertTrue(ProblemReportIdListPrefs.with(activity).getIdList(activity).contains(id));

        // Back on the details, the report button is disabled, and clicking it does not open the
        // form again.
        details = shown().getView();
        assertFalse(details.findViewById(R.id.button_problem_report).isClickable());
        details.findViewById(R.id.button_problem_report).performClick();
        assertFalse(shown().getView().findViewById(R.id.button_problem_report).isClickable());
    }
}
