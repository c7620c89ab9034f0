/*
 * Connects a ReportActivity to its views. It looks up the report tab image into the activity's
 * field and attaches click listeners that forward the more, barrier and map buttons to openMore,
 * openBarriers and openMap. The button views are held so unbind can detach each listener and
 * release the references and the target. Calling unbind again throws.
 */
package torteria.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0800aa2;

  private View view7f0800aa;

  private View view7f0800ab;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tabButtonReport = Utils.findRequiredViewAsType(source, R.id.tab_button_report, "field 'tabButtonReport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_button_more, "method 'openMore'");
    // Here view7f0800aa2 holds the more button, view7f0800aa the barrier button and view7f0800ab
    // the map button.
    view7f0800aa2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_barrier, "method 'openBarriers'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBarriers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_map, "method 'openMap'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A null target shows the bindings were already undone, so a second unbind fails at once
    // instead of touching views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabButtonReport = null;

    view7f0800aa2.setOnClickListener(null);
    view7f0800aa2 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
