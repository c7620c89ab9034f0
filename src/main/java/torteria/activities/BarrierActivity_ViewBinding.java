/*
 * Connects a BarrierActivity to its views. It looks up the barrier tab image into the activity's
 * field and attaches click listeners that forward the report, map and more buttons to openReport,
 * openMap and openMore. The three button views are kept in fields so unbind can detach their
 * listeners and drop both them and the target. A second unbind throws.
 */
package torteria.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class BarrierActivity_ViewBinding implements Unbinder {
  private BarrierActivity target;

  private View view7f0800a9;

  private View view7f0800aa;

  private View view7f0800ab;

  public BarrierActivity_ViewBinding(BarrierActivity target) {
    // Without a given root, the window's whole decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BarrierActivity_ViewBinding(final BarrierActivity target, View source) {
    this.target = target;

    View view;
    target.tabButtonBarrier = Utils.findRequiredViewAsType(source, R.id.tab_button_barrier, "field 'tabButtonBarrier'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_button_report, "method 'openReport'");
    view7f0800a9 = view;
    // A debouncing listener ignores taps made in quick succession, so a double tap opens the
    // report screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_map, "method 'openMap'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_more, "method 'openMore'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
  }

  @Override
  public void unbind() {
    BarrierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabButtonBarrier = null;

    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
