/*
 * Connects a MoreActivity to its views. It looks up the more tab image into the activity's field
 * and attaches click listeners that forward the report, barrier and map buttons to openReport,
 * openBarriers and openMap. The three button views are kept in fields so unbind can detach their
 * listeners and drop them along with the target; once cleared, unbind throws.
 */
package torteria.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View view7f0800a9;

  private View view7f0800aa;

  private View view7f0800aa2;

  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.tabButtonMore = Utils.findRequiredViewAsType(source, R.id.tab_button_more, "field 'tabButtonMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_button_report, "method 'openReport'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_barrier, "method 'openBarriers'");
    // Here the barrier button is kept in view7f0800aa2 and the map button in view7f0800aa, and
    // unbind clears them in that order.
    view7f0800aa2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBarriers();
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
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field lets the released view tree be reclaimed even while the
    // activity object lives on.
    target.tabButtonMore = null;

    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800aa2.setOnClickListener(null);
    view7f0800aa2 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
