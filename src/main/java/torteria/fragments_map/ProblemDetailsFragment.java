/*
 * Shows the details of one map marker's problem, chosen from a parcelled list by matching its
 * coordinates, and lets the user agree with it once or open a screen to report it as false.
 * onCreateView binds the views, finds the matching problem and fills the image, type label and
 * agree count from it. It then disables the agree and report buttons if the problem's id is
 * already in the stored like or report lists. The matched id is kept in objectId, which the two
 * click handlers use for the database path and for the id passed on to the report screen.
 */
package torteria.fragments_map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.List;

import torteria.fragments.BaseFragment;
import torteria.network.network.models.Problems;
import torteria.nobarriers.R;
import torteria.preferences.LikesIdListPrefs;
import torteria.preferences.ProblemReportIdListPrefs;

public class ProblemDetailsFragment extends BaseFragment{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_problem)
    TextView textProblem;
    @BindView(R.id.image_problem_barrier)
    ImageView imageBarrier;
    @BindView(R.id.image_problem_report)
    ImageView imageProblemReport;
    @BindView(R.id.problem_counter)
    TextView problemCounter;
    @BindView(R.id.button_problem_agree)
    Button buttonAgree;
    @BindView(R.id.button_problem_report)
    Button problemReport;

    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View view;
    /**
     * Id of the problem shown; it stays null if no entry in the list matched the position.
     */
    private String objectId;
    /**
     * Root database reference, set in onCreateView before any click can reach agree.
     */
    private DatabaseReference databaseReference;


    /**
     * Passes the shown id under the key "objectId", which ReportFalseBarrierFragment reads. Adding
     * the transaction to the back stack lets back navigation return here, and onCreateView then
     * runs again and sees any report just stored.
     */
    @OnClick(R.id.button_problem_report)
    void report(){
        ReportFalseBarrierFragment nextFrag= new ReportFalseBarrierFragment();
        Bundle bundle = new Bundle();
        bundle.putString("objectId",objectId);
        nextFrag.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, nextFrag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The stored count is raised by one where it is kept, so agrees from others since this screen
     * loaded are not lost. The label must hold only digits; a label of "4" shows 5.
     */
    @OnClick(R.id.button_problem_agree)
    void agree(){

        // A label of "12" parses to 12 and becomes 13 here. This is only the shown value; the
        // write below does not use it.
        long counter = Long.valueOf(String.valueOf(problemCounter.getText()));
        counter = counter +1;
        databaseReference.child("problems").child(objectId).child("numberOfLikes").setValue(ServerValue.increment(1));
        problemCounter.setText(String.valueOf(counter));
        // Disabling the button and storing the id keeps one agree per device. On later visits
        // onCreateView finds the id in the stored list and disables the button again.
        buttonAgree.setClickable(false);
        buttonAgree.setBackgroundResource(R.drawable.button_not_clickable_shape);
        LikesIdListPrefs.with(getActivity()).setId(getActivity(),objectId);

    }

    public ProblemDetailsFragment() {

    }

    /**
     * Arguments are expected under "ProblemsList" and "position". When the bundle is missing, no
     * data is filled in and objectId stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.map_problem_view, container, false);
        ButterKnife.bind(this, view);

        setToolbar();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        Bundle bundle = getArguments();
        if(bundle!=null){
            List<Problems>problems = bundle.getParcelableArrayList("ProblemsList");
            LatLng position = bundle.getParcelable("position");
            // Coordinates are compared with exact double equality, so the position must carry the
            // same values as the list entry. The loop does not stop at a match, so if several
            // entries share a position, the last one sets the fields.
            for(int i=0;i<problems.size();i++){
                if(position.latitude == problems.get(i).getLat() && position.longitude == problems.get(i).getLongitude()){

                    Glide.with(getActivity())
                            .load(problems.get(i).getImageUrl())
                            .fitCenter()
                            .into(imageProblemReport);

                    // Each type id from 0 to 9 picks a label and an icon. The icon is the plain
                    // one when the sign is "positive" and the red one otherwise. For example, type
                    // 3 with "negative" shows walkway_red. For an id outside 0 to 9, barrierType
                    // stays null and the icon is not set.
                    String barrierType = null;
                    if(problems.get(i).getTypeOfProblemId() == 0){
                        barrierType = getString(R.string.barrier_type_accessible_outside);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.accessible_outside);
                        }else {
                            imageBarrier.setImageResource(R.drawable.accessible_outside_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 1){
                        barrierType = getString(R.string.barrier_type_accessible_inside);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.accessible_inside);
                        }else {
                            imageBarrier.setImageResource(R.drawable.accessible_inside_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 2){
                        barrierType = getString(R.string.barrier_type_transport);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.public_transport);
                        }else {
                            imageBarrier.setImageResource(R.drawable.public_transport_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 3){
                        barrierType = getString(R.string.barrier_type_walkways);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.walkway);
                        }else {
                            imageBarrier.setImageResource(R.drawable.walkway_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 4){
                        barrierType = getString(R.string.barrier_type_pedestrina_crossing);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.pedestrian_crossing);
                        }else {
                            imageBarrier.setImageResource(R.drawable.pedestrian_crossing_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 5){
                        barrierType = getString(R.string.barrier_type_toilets);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.toilet);
                        }else {
                            imageBarrier.setImageResource(R.drawable.toilet_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 6){
                        barrierType = getString(R.string.barrier_type_parking);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.parking);
                        }else {
                            imageBarrier.setImageResource(R.drawable.parking_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 7){
                        barrierType = getString(R.string.barrier_type_hearing);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.hearing);
                        }else {
                            imageBarrier.setImageResource(R.drawable.hearing_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 8){
                        barrierType = getString(R.string.barrier_type_playground);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.playground);
                        }else {
                            imageBarrier.setImageResource(R.drawable.playground_red);
                        }
                    }else if(problems.get(i).getTypeOfProblemId() == 9){
                        barrierType = getString(R.string.barrier_type_equal);
                        if(problems.get(i).getPositiveOrNegativeProblem().equals("positive")){
                            imageBarrier.setImageResource(R.drawable.equal_treatment);
                        }else {
                            imageBarrier.setImageResource(R.drawable.equal_treatment_red);
                        }
                    }
                    textProblem.setText(barrierType);
                    // The count comes from the parcelled list, so it may be older than the stored
                    // value.
                    problemCounter.setText(String.valueOf(problems.get(i).getNumberOfLikes()));
                    objectId = problems.get(i).getId();
                    // The like list is read from preferences again for each index. If it holds
                    // this id, the agree button is disabled as agree() does.
                    if(LikesIdListPrefs.with(getActivity()).getIdList(getActivity())!=null){
                        for(int j=0;j<LikesIdListPrefs.with(getActivity()).getIdList(getActivity()).size();j++)
                        if(objectId.equals(LikesIdListPrefs.with(getActivity()).getIdList(getActivity()).get(j))){
                            buttonAgree.setClickable(false);
                            buttonAgree.setBackgroundResource(R.drawable.button_not_clickable_shape);
                        }

                    }
                }
            }

        }
        // This runs even when no bundle was given. The null check on objectId skips the comparison
        // when no problem matched.
        if(ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity())!=null){
            for(int i=0;i<ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity()).size();i++){
                if(objectId != null && objectId .equals(ProblemReportIdListPrefs.with(getActivity()).getIdList(getActivity()).get(i))){
                    problemReport.setClickable(false);
                    problemReport.setBackgroundResource(R.drawable.button_not_clickable_shape);
                }

            }
        }



        return view;
    }

    /**
     * Sets the toolbar as the activity's action bar, hides its title, and makes its back arrow act
     * like the system back key. This pops the back stack to the previous screen.
     */
    private void setToolbar(){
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
