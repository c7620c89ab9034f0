package torteria.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import torteria.fragments.WelcomeFragment;

/**
 * The welcome screens are three pages, 0 to 2, matching the three backgrounds WelcomeFragment
 * sets.
 */
public class WelcomePagerAdapter extends FragmentStatePagerAdapter {

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm); // super class constructor
    }

    /**
     * Each call builds a new fragment. The state adapter may destroy pages that leave the screen
     * and call this again later.
     */
    @Override
    public Fragment getItem(int position) {
        // return a newInstance of WelcomeFragment class and assign it the position
        return WelcomeFragment.newInstance(position);
    }

    // getter for the page count
    @Override
    public int getCount() {
        // return size of the pager count
        return 3;
    }
}
