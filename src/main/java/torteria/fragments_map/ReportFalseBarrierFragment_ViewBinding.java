/*
 * Wires ReportFalseBarrierFragment's toolbar, report button and description field to the views of
 * its layout. It also routes clicks on the button to report through a debouncing listener, so
 * quick repeated taps send one report. Every lookup is required and fails with an exception if its
 * view is missing or has the wrong type. unbind clears the fields and the listener, and it throws
 * if called a second time.
 */
package torteria.fragments_map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class ReportFalseBarrierFragment_ViewBinding implements Unbinder {
  private ReportFalseBarrierFragment target;

  private View viewReport;

  public ReportFalseBarrierFragment_ViewBinding(final ReportFalseBarrierFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.button_problem_report, "field 'report' and method 'report'");
    target.report = Utils.castView(view, R.id.button_problem_report, "field 'report'", Button.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_description, "field 'editTextDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportFalseBarrierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.report = null;
    target.editTextDescription = null;

    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
