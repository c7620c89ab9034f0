package torteria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import torteria.nobarriers.R;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.image_background) View imageBackground; // field to hold item view

    /**
     * Set in onCreate from the arguments because the framework recreates fragments through the
     * no-argument constructor and restores only the arguments.
     */
    private int pageNumber; // field to hold page number

    // factory method for the fragment used by the view pager
    public static WelcomeFragment newInstance(int pageNumber) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putInt("page_number", pageNumber);
        welcomeFragment.setArguments(bundle);
        return welcomeFragment;
    }

    // method for creating fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // super class call
        // getArguments() returns null if the fragment was not made through newInstance, and then
        // this line throws.
        pageNumber = getArguments().getInt("page_number"); // assign page number
    }

    // method for creating view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false); // create new view
        // Views must be bound before the switch, which uses imageBackground.
        ButterKnife.bind(this, rootView); // bind views
        // A page number outside 0 to 2 keeps whatever background the layout gives the view.
        switch (pageNumber) {
            case 0:
                // if 0 then show first image background
                imageBackground.setBackgroundResource(R.drawable.welcome_screen_one);
                break;
            case 1:
                // if 1 then show second image background
                imageBackground.setBackgroundResource(R.drawable.welcome_screen_two);
                break;
            case 2:
                // if 2 then show third image background
                imageBackground.setBackgroundResource(R.drawable.welcome_screen_three);
                break;
        }
        return rootView; // return root view
    }

    // called when the fragment's visibility to the user changes
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser); // super class call
        if (isVisibleToUser && pageNumber != 2) {
        }
    }
}
