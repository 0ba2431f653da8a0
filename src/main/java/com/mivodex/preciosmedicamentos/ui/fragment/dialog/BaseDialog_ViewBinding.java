/*
 * Connects a BaseDialog's view fields to the views in its inflated layout, and later disconnects
 * them. The constructor looks up each required view by id and casts it to the expected type. If a
 * view is missing or of the wrong type, it fails with a message that names the field. unbind
 * clears both the dialog's fields and this binder's own reference to the dialog.
 */
package com.mivodex.preciosmedicamentos.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mivodex.preciosmedicamentos.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.dialog_base_animation, "field 'animationView'", LottieAnimationView.class);
    target.messsageView = Utils.findRequiredViewAsType(source, R.id.dialog_base_message, "field 'messsageView'", TextView.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.dialog_base_yes, "field 'yesButton'", Button.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.dialog_base_no, "field 'noButton'", Button.class);
    target.neverButton = Utils.findRequiredViewAsType(source, R.id.dialog_base_never_again, "field 'neverButton'", Button.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.messsageView = null;
    target.yesButton = null;
    target.noButton = null;
    target.neverButton = null;
  }
}
