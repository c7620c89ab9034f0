/*
 * Wires ProblemDetailsFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id and stores it on the target. The two
 * buttons also get listeners that call agree and report. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package torteria.fragments_map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class ProblemDetailsFragment_ViewBinding implements Unbinder {
  private ProblemDetailsFragment target;

  private View viewAgree;
  private View viewReport;

  /**
   * Each required lookup fails with an exception naming the field if its id is missing from the
   * layout or the view has the wrong type.
   */
  public ProblemDetailsFragment_ViewBinding(final ProblemDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textProblem = Utils.findRequiredViewAsType(source, R.id.text_view_problem, "field 'textProblem'", TextView.class);
    target.imageBarrier = Utils.findRequiredViewAsType(source, R.id.image_problem_barrier, "field 'imageBarrier'", ImageView.class);
    target.imageProblemReport = Utils.findRequiredViewAsType(source, R.id.image_problem_report, "field 'imageProblemReport'", ImageView.class);
    target.problemCounter = Utils.findRequiredViewAsType(source, R.id.problem_counter, "field 'problemCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_problem_agree, "field 'buttonAgree' and method 'agree'");
    target.buttonAgree = Utils.castView(view, R.id.button_problem_agree, "field 'buttonAgree'", Button.class);
    // The button view is kept here so unbind can remove its listener after the target's field is
    // cleared.
    viewAgree = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls agree only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_problem_report, "field 'problemReport' and method 'report'");
    target.problemReport = Utils.castView(view, R.id.button_problem_report, "field 'problemReport'", Button.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  public void unbind() {
    ProblemDetailsFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textProblem = null;
    target.imageBarrier = null;
    target.imageProblemReport = null;
    target.problemCounter = null;
    target.buttonAgree = null;
    target.problemReport = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment after its
    // views are gone.
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
