/*
 * Shows the map tab: a map fragment goes into the shared tab container, and once the map is ready
 * a listener on the database's "problems" node turns each problem into a marker. Each added
 * problem is read into Problems, given its database key as id, appended to problemsList and drawn
 * through addMarker, which records its marker in markers under that id. A changed problem replaces
 * its list entry and marker. Tapping a marker swaps the map for ProblemDetailsFragment, handing it
 * the whole list and the tapped position. The other tab buttons start their own activities.
 */
package torteria.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import torteria.LoadScreen;
import torteria.fragments_map.ProblemDetailsFragment;
import torteria.network.network.models.Problems;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

/**
 * The map tab: every problem under "problems" in the database is a marker, and a tap on one opens
 * its details. Started from the launcher, it shows the splash first.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Switched to its blue drawable in onCreate, which marks the map as the current tab.
     */
    @BindView(R.id.tab_button_map)
    ImageView tabButtonMap;

    /**
     * Set in onMapReady before the database listener is attached, because addMarker draws on it.
     */
    private GoogleMap googleMap;
    /**
     * Every problem received, in arrival order; the whole list is handed to the details fragment,
     * which picks the tapped one itself.
     */
    private final ArrayList<Problems> problemsList = new ArrayList<>();
    /**
     * Keyed by database key, so that a changed problem's old marker can be found and removed.
     */
    private final Map<String, Marker> markers = new HashMap<>();

    @OnClick(R.id.tab_button_report)
    void openReport() {
        Intent intent = new Intent(this, ReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_button_barrier)
    void openBarriers() {
        Intent intent = new Intent(this, BarrierActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_button_more)
    void openMore() {
        Intent intent = new Intent(this, MoreActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiti_tabs);
        ButterKnife.bind(this);

        tabButtonMap.setImageResource(R.drawable.ic_map_blue);

        // Null only on first creation, so the map fragment and splash are added once and not again
        // after a recreation.
        if (savedInstanceState == null) {
            SupportMapFragment mapFragment = new SupportMapFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mapFragment)
                    .commit();
            // The map arrives later through onMapReady; nothing touches the map before that.
            mapFragment.getMapAsync(this);
            // Only the launcher's start shows the splash; the splash itself opens a plain MapActivity.
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                new LoadScreen().show(getSupportFragmentManager(), "load_screen");
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(this);
        // Attached only once googleMap is set. The listener reports each existing child through
        // onChildAdded, then later additions and changes.
        FirebaseDatabase.getInstance().getReference().child("problems").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Problems problem = dataSnapshot.getValue(Problems.class);
                // The key is not part of the stored value, so it is copied in as the id that
                // markers and the change handler match on.
                problem.setId(dataSnapshot.getKey());
                problemsList.add(problem);
                addMarker(problem);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Problems problem = dataSnapshot.getValue(Problems.class);
                problem.setId(dataSnapshot.getKey());
                // Replaces every list entry with the same id.
                for (int i = 0; i < problemsList.size(); i++) {
                    if (problem.getId().equals(problemsList.get(i).getId())) {
                        problemsList.set(i, problem);
                    }
                }
                // The old marker is taken off first so a moved problem does not leave a marker at
                // its former place; addMarker then overwrites the map entry.
                markers.get(problem.getId()).remove();
                addMarker(problem);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void addMarker(Problems problem) {
        // put replaces any marker already stored under this id.
        markers.put(problem.getId(), googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(problem.getLat(), problem.getLongitude()))));
    }

    /**
     * ProblemDetailsFragment finds the tapped problem by comparing the marker's position with the
     * list's coordinates.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        ProblemDetailsFragment problemDetailsFragment = new ProblemDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ProblemsList", problemsList);
        bundle.putParcelable("position", marker.getPosition());
        problemDetailsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, problemDetailsFragment)
                .addToBackStack(null)
                .commit();
        // Returning true consumes the tap, so the map does not also run its default marker
        // behaviour.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so a language saved while this screen was in the
        // background is passed to setLocale here.
        if (LanguagePref.with(this).getLocale() != null) {
            setLocale(LanguagePref.with(this).getLocale());
        }
    }
}
