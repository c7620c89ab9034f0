/*
 * Shows a full-screen welcome pager with a parallax background and a page indicator, and advances
 * it on timers. It moves to page 1 after 5 seconds and to page 2 after 10. After 15 seconds it
 * returns to page 0 and recreates the activity, which runs onCreate again and restarts the same
 * timers. Pressing start records that the welcome was shown and opens the map.
 */
package torteria.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.PageIndicator;

import torteria.adapters.WelcomePagerAdapter;
import torteria.nobarriers.R;
import torteria.preferences.WelcomePrefs;
import torteria.transformation.ParallaxPageTransformer;
import torteria.transformation.ParallaxTransformInformation;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.pagerWelcome)
    ViewPager pager;

    @BindView(R.id.indicatorWelcome)
    PageIndicator indicator;

    @BindView(R.id.button_start)
    Button startButton;

    /**
     * One handler owns every timed page change, so onDestroy can cancel them all with one call,
     * including those still pending when recreate tears this instance down.
     */
    private final Handler handler = new Handler();

    @OnClick(R.id.button_start)
    void start() {
        WelcomePrefs.with(this).setWelcomeShown();
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PagerAdapter pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeping three pages off screen on each side lets created pages stay alive instead of
        // being rebuilt as the timers move between them.
        pager.setOffscreenPageLimit(3);
        ParallaxPageTransformer pt = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxTransformInformation(R.id.image_background, 12, 12));

        pager.setPageTransformer(true, pt);
        handler.postDelayed(new Runnable() {
            public void run() {
                pager.setCurrentItem( 1);
            }
        }, 5000);

        handler.postDelayed(new Runnable() {
            public void run() {
                pager.setCurrentItem( 2);
            }
        }, 10000);

        indicator.setViewPager(pager);
        handler.postDelayed(new Runnable() {
            public void run() {
                pager.setCurrentItem(0);
                recreate();
            }
        }, 15000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
