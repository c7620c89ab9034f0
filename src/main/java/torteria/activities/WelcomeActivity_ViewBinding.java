/*
 * Binds the welcome pager, its page indicator and the start button into the activity's fields. A
 * click on the start button calls start through a debouncing listener. unbind clears those three
 * fields, detaches the listener and forgets the target, and throws if called a second time.
 */
package torteria.activities;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.PageIndicator;

import torteria.nobarriers.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view7f0800b9;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pagerWelcome, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicatorWelcome, "field 'indicator'", PageIndicator.class);
    // The start button is both a field and a click target, so it is found once and then cast. The
    // description names both uses for the error raised if the id is missing or the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.button_start, "field 'startButton' and method 'start'");
    target.startButton = Utils.castView(view, R.id.button_start, "field 'startButton'", Button.class);
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.startButton = null;

    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
