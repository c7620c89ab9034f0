/*
 * Shows the coordinates of a sent report, read from its "latitude" and "longitude" arguments, and
 * offers a button back to the map.
 */
package torteria.fragments_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import torteria.activities.MapActivity;
import torteria.fragments.BaseFragment;
import torteria.nobarriers.R;

/**
 * Shown once a report's upload has started: the report's "latitude" and "longitude" arguments and
 * a way back to the map.
 */
public class StatusReportFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values come from getArguments, which must be set; a missing key reads as 0.0
        // through Bundle.getDouble.
        View view = inflater.inflate(R.layout.status_report_fragment, container, false);
        ((TextView) view.findViewById(R.id.text_view_coordinates)).setText(getString(R.string.report_coordinates,
                getArguments().getDouble("latitude"), getArguments().getDouble("longitude")));
        view.findViewById(R.id.button_back_to_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MapActivity without the launcher category, so the map opens without
                // the splash.
                startActivity(new Intent(getActivity(), MapActivity.class));
            }
        });
        return view;
    }
}
