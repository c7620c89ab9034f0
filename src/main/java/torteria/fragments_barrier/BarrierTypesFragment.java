/*
 * Lists the barrier types in a RecyclerView built in code, with no layout file, pairing each name
 * from barrier_types_strings with the drawable at the same index. A tap starts ReportActivity with
 * the tapped name and its index.
 */
package torteria.fragments_barrier;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torteria.activities.ReportActivity;
import torteria.adapters.BarrierTypesAdapter;
import torteria.fragments.BaseFragment;
import torteria.interfaces.BarrierTypeClick;
import torteria.nobarriers.R;

/**
 * The list of barrier types. A tap opens the report form with that type chosen, through the
 * "report_from_description" and "barrier_position" extras that ReportFragment reads.
 */
public class BarrierTypesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener can read it; its order must match barrier_types_drawables,
        // since one position indexes both arrays.
        final String[] barrierTypesList = getResources().getStringArray(R.array.barrier_types_strings);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new BarrierTypesAdapter(getActivity(), barrierTypesList,
                getResources().obtainTypedArray(R.array.barrier_types_drawables), new BarrierTypeClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                // Position 2, for example, sends the third name and the number 2, so the form can
                // select the same row.
                intent.putExtra("report_from_description", barrierTypesList[position]);
                intent.putExtra("barrier_position", position);
                startActivity(intent);
            }
        }));
        return recyclerView;
    }
}
