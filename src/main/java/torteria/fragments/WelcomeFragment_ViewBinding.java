/*
 * Connects a WelcomeFragment's imageBackground field to the view in its inflated layout; unbind
 * releases that field and the fragment reference.
 */
package torteria.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torteria.nobarriers.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.imageBackground = Utils.findRequiredView(source, R.id.image_background, "field 'imageBackground'");
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the check above.
    this.target = null;

    target.imageBackground = null;
  }
}
