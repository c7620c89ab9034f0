/*
 * Shows the More tab: MoreFragment goes into the shared tab container, the More button is marked
 * blue, and the other tab buttons start their activities. On each resume the saved locale, if any,
 * is applied again, so a language chosen in MoreFragment shows here.
 */
package torteria.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torteria.fragments_more.MoreFragment;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

/**
 * The More tab: the language and the terms of usage.
 */
public class MoreActivity extends BaseActivity {

    @BindView(R.id.tab_button_more)
    ImageView tabButtonMore;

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

        tabButtonMore.setImageResource(R.drawable.ic_more_blue);

        // Only on first creation; after a recreation, such as the one a language change triggers,
        // the fragment manager already holds MoreFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MoreFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No saved locale leaves the current one in place.
        if (LanguagePref.with(this).getLocale() != null) {
            setLocale(LanguagePref.with(this).getLocale());
        }
    }
}
