/*
 * Hosts the barrier tab of the tab screen. It inflates the shared tab layout, highlights the
 * barrier button, and on first creation puts the barrier-types fragment into the container. The
 * other tab buttons each start their matching activity. Every resume reapplies the saved language,
 * when one exists, to this activity's resources.
 */
package torteria.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import torteria.fragments_barrier.BarrierTypesFragment;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

public class BarrierActivity extends BaseActivity {

    @BindView(R.id.tab_button_barrier)
    ImageView tabButtonBarrier;


    @OnClick(R.id.tab_button_report)
    void openReport() {
        Intent intent = new Intent(this, ReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_button_map)
    void openMap() {
        Intent intent = new Intent(this, MapActivity.class);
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

        // The layout is shared with ReportActivity, so the current tab is marked here by swapping
        // in its blue icon.
        tabButtonBarrier.setImageResource(R.drawable.ic_barrier_blue);

        // After a recreation the fragment manager restores the earlier fragment itself, so adding
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new BarrierTypesFragment())
                    .commit();
        }
    }


    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }
        else{
            super.onBackPressed();
            finishAffinity();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LanguagePref.with(this).getLocale() != null) {
            setLocale(LanguagePref.with(this).getLocale());
        }
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

}
