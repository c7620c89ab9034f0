/*
 * Looks up each view ReportFragment needs in the inflated view, stores it in the fragment's field
 * and, for the clickable ones, wires a click to the matching fragment method. The views that carry
 * listeners are also kept here, so unbind can detach them. unbind reverses everything once: it
 * clears the fragment's fields, removes the listeners and drops every reference held here.
 */
package torteria.fragments_report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

/**
 * Fills the fields and click handlers of ReportFragment from its inflated view. It is created
 * through ButterKnife.bind in onCreateView.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as used up.
   */
  private ReportFragment target;
  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View viewAddImageFromCamera;
  private View viewAddImage;
  private View viewRemoveImage;
  private View viewReport;
  private View viewCheckPositive;
  private View viewCheckNegative;
  private View viewEditDescription;
  private View viewAcceptTerms;
  /**
   * The privacy_policy view, which has a click handler but no fragment field.
   */
  private View viewGoToTerms;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Fails with this description in its message if the id is missing from the layout or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewError = Utils.findRequiredViewAsType(source, R.id.recycler_view_report_text, "field 'recyclerViewError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_report, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.image_report_camera, "field 'imageReportCamera' and method 'addImageFromCamera'");
    target.imageReportCamera = Utils.castView(view, R.id.image_report_camera, "field 'imageReportCamera'", ImageView.class);
    viewAddImageFromCamera = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on the camera image runs
    // addImageFromCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageFromCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_report_gallery, "field 'imageReportGallery' and method 'addImage'");
    target.imageReportGallery = Utils.castView(view, R.id.image_report_gallery, "field 'imageReportGallery'", ImageView.class);
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    // These views get fields only; their clicks are not handled here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_report, "field 'recyclerView'", RecyclerView.class);
    target.imageReportSet = Utils.findRequiredViewAsType(source, R.id.image_report_set, "field 'imageReportSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_report_cancel, "field 'imageReportCancel' and method 'removeImage'");
    target.imageReportCancel = Utils.castView(view, R.id.image_report_cancel, "field 'imageReportCancel'", ImageView.class);
    viewRemoveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage();
      }
    });
    target.textViewImage = Utils.findRequiredViewAsType(source, R.id.text_view_image, "field 'textViewImage'", TextView.class);
    target.textViewCase = Utils.findRequiredViewAsType(source, R.id.text_view_case, "field 'textViewCase'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.button_report, "field 'buttonReport' and method 'report'");
    target.buttonReport = Utils.castView(view, R.id.button_report, "field 'buttonReport'", Button.class);
    viewReport = view;
    // The report button's click goes to report through the same debouncing, so a double tap does
    // not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_report_positive, "field 'buttonPositive' and method 'checkPositive'");
    target.buttonPositive = Utils.castView(view, R.id.button_report_positive, "field 'buttonPositive'", Button.class);
    viewCheckPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_report_negative, "field 'buttonNegative' and method 'checkNegative'");
    target.buttonNegative = Utils.castView(view, R.id.button_report_negative, "field 'buttonNegative'", Button.class);
    viewCheckNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNegative();
      }
    });
    // A click on the description field also calls editDescription, besides the usual text editing.
    view = Utils.findRequiredView(source, R.id.edit_text_description, "field 'editTextDescription' and method 'editDescription'");
    target.editTextDescription = Utils.castView(view, R.id.edit_text_description, "field 'editTextDescription'", EditText.class);
    viewEditDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDescription();
      }
    });
    // The switch's own check state changes as usual; acceptTerms runs after each click.
    view = Utils.findRequiredView(source, R.id.switch_button_terms, "field 'switchButton' and method 'acceptTerms'");
    target.switchButton = Utils.castView(view, R.id.switch_button_terms, "field 'switchButton'", SwitchCompat.class);
    viewAcceptTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptTerms();
      }
    });
    // Only a click is bound here, so the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'goToTerms'");
    viewGoToTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTerms();
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as used.
    this.target = null;

    // Nulling the fields keeps the fragment from holding views that belong to a destroyed layout.
    target.toolbar = null;
    target.recyclerViewError = null;
    target.progressBar = null;
    target.imageReportCamera = null;
    target.imageReportGallery = null;
    target.recyclerView = null;
    target.imageReportSet = null;
    target.imageReportCancel = null;
    target.textViewImage = null;
    target.textViewCase = null;
    target.nestedScrollView = null;
    target.buttonReport = null;
    target.buttonPositive = null;
    target.buttonNegative = null;
    target.editTextDescription = null;
    target.switchButton = null;

    // Removing each listener breaks the view's reference to the fragment through the anonymous
    // class.
    viewAddImageFromCamera.setOnClickListener(null);
    viewAddImageFromCamera = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewRemoveImage.setOnClickListener(null);
    viewRemoveImage = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCheckPositive.setOnClickListener(null);
    viewCheckPositive = null;
    viewCheckNegative.setOnClickListener(null);
    viewCheckNegative = null;
    viewEditDescription.setOnClickListener(null);
    viewEditDescription = null;
    viewAcceptTerms.setOnClickListener(null);
    viewAcceptTerms = null;
    viewGoToTerms.setOnClickListener(null);
    viewGoToTerms = null;
  }
}
