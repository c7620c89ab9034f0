/*
 * Lets the user write why a problem is false and stores that text under the problem in the
 * database. The problem's id comes from the "objectId" argument set by ProblemDetailsFragment.
 * After a report is sent, the id is added to the stored report list and the screen goes back. The
 * same list disables the form here and the report button on the details screen.
 */
package torteria.fragments_map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import torteria.fragments.BaseFragment;
import torteria.nobarriers.R;
import torteria.preferences.ProblemReportIdListPrefs;

public class ReportFalseBarrierFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.button_problem_report)
    Button report;
    @BindView(R.id.edit_text_description)
    EditText editTextDescription;


    private View view;
    /**
     * Kept from bind so onDestroyView can clear the bindings.
     */
    private Unbinder unbinder;
    private String objectId;
    private DatabaseReference databaseReference;

    /**
     * Text that is empty does nothing. getText().toString() returns a string, so the null check
     * never fails. push() makes a new child with a unique key, so each report is added beside
     * earlier ones instead of replacing them.
     */
    @OnClick(R.id.button_problem_report)
    void report() {
        String description = editTextDescription.getText().toString();
        if(description!=null && !description.isEmpty()){
            databaseReference.child("problems").child(objectId).child("reports").push().child("report").setValue(description);
            report.setBackgroundResource(R.drawable.button_not_clickable_shape);
            report.setClickable(false);
            // Storing the id before going back means the details screen, rebuilt from the back
            // stack, finds it and disables its report button.
            ProblemReportIdListPrefs.with(getActivity()).setId(getActivity(),objectId);
            Toast.makeText(getActivity(),R.string.toas_false_problem_success,Toast.LENGTH_SHORT).show();
            editTextDescription.setText("");
            editTextDescription.setFocusable(false);
            getActivity().onBackPressed();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.report_false_barrier_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setToolbar();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Without arguments objectId stays null and a later report would have no problem to attach
        // to. With them, a problem already reported from this device gets its button and text
        // field disabled at once.
        Bundle bundle = getArguments();
        if(bundle!=null){
            objectId = bundle.getString("objectId");
            if(ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity())!=null){
                for(int i = 0;i<ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity()).size();i++){
                    if(objectId .equals(ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity()).get(i))){
                        report.setClickable(false);
                        report.setBackgroundResource(R.drawable.button_not_clickable_shape);
                        editTextDescription.setFocusable(false);
                    }

                }
            }


        }

        return view;
    }

    /**
     * Releases the bindings made in onCreateView, since the view is destroyed here while the
     * fragment itself can live on in the back stack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Same toolbar setup as the details screen: the back arrow acts like the system back key and
     * the title is hidden.
     */
    private void setToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

}
