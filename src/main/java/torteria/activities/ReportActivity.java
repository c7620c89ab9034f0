/*
 * Hosts the report tab of the shared tab layout. It marks the report button blue, places a report
 * fragment on first creation, and lets the other tab buttons start their activities. Activity
 * results are passed on to every fragment the manager currently holds. Back navigation does one of
 * three things: it pops a fragment, it leaves this screen after dropping two report extras from
 * the launch intent, or it closes the task's activities when the intent has no extras. Each resume
 * reapplies any saved language.
 */
package torteria.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Locale;

import torteria.fragments_report.ReportFragment;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.tab_button_report)
    ImageView tabButtonReport;


    @OnClick(R.id.tab_button_more)
    void openMore() {
        Intent intent = new Intent(this, MoreActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_button_barrier)
    void openBarriers() {
        Intent intent = new Intent(this, BarrierActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_button_map)
    void openMap() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiti_tabs);
        ButterKnife.bind(this);

        tabButtonReport.setImageResource(R.drawable.ic_report_blue);
        getWindow().clearFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ReportFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Each fragment receives the result whatever its request code, so a fragment must
            // check the code itself. An exception thrown by one fragment is printed, and the
            // fragments after it in the list are skipped.
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent launchIntent = getIntent();
        FragmentManager fm = getSupportFragmentManager();
        if(fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }
        else {
            // When the launch intent carries extras, back removes the two report keys and only
            // finishes this activity. With no extras, finishAffinity also closes the activities
            // beneath it in this task.
            if (launchIntent.getExtras() != null) {
                launchIntent.removeExtra("report_from_description");
                launchIntent.removeExtra("barrier_position");
                super.onBackPressed();
            } else {
                super.onBackPressed();
                finishAffinity();
            }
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
