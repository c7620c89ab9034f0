/*
 * Static helpers shared by the test classes. reset, called from each setUp, points Firebase
 * storage at a new temp folder and clears, by reflection, the singletons of the database, storage
 * and preference classes, then turns ButterKnife clicks back on. waitFor pumps the main looper
 * while background work finishes, and children reads a database path by briefly attaching a
 * listener.
 */
package torteria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import torteria.preferences.ImageSavedPref;
import torteria.preferences.LanguagePref;
import torteria.preferences.LikesIdListPrefs;
import torteria.preferences.ProblemReportIdListPrefs;
import torteria.preferences.SaveProblemPrefs;
import torteria.preferences.TermsPref;
import torteria.preferences.UriPref;
import torteria.preferences.WelcomePrefs;

/** What every test starts from: a new database, storage folder and preferences, as on a new install. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() throws Exception {
        // A new folder on each call, so images stored by an earlier test are not found.
        System.setProperty("firebase.storage.dir", Files.createTempDirectory("storage").toString());
        for (Class<?> type : new Class<?>[]{FirebaseDatabase.class, FirebaseStorage.class, ImageSavedPref.class,
                LanguagePref.class, LikesIdListPrefs.class, ProblemReportIdListPrefs.class, SaveProblemPrefs.class,
                TermsPref.class, UriPref.class, WelcomePrefs.class}) {
            // Each listed class must declare a static field named instance, or getDeclaredField
            // throws; setting it to null drops the cached object.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // a click turns ButterKnife's clicks off until a main-thread post, which the previous test's end dropped
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    /** Runs the main thread's work, and waits for background work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s, before giving up; the sleep
        // gives background threads time while the main looper is idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that became true in the last round passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The children of a database path as they are now, read as a client would. */
    public static Map<String, DataSnapshot> children(DatabaseReference reference) {
        // LinkedHashMap keeps the order in which the children arrived, which is the database's key
        // order.
        final Map<String, DataSnapshot> children = new LinkedHashMap<>();
        // Attaching a child listener reports every existing child as added. The callbacks run on
        // the main thread, so the idle below collects them, and only additions are recorded.
        ChildEventListener listener = reference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                children.put(snapshot.getKey(), snapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Removed at once, so later writes do not change the returned map.
        reference.removeEventListener(listener);
        return children;
    }

    public static DatabaseReference problems() {
        return FirebaseDatabase.getInstance().getReference().child("problems");
    }
}
