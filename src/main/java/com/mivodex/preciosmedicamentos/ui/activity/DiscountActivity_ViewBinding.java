/*
 * Connects DiscountActivity's rate field and save button to their views in the layout, and clears
 * both fields on unbind.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.rateView = Utils.findRequiredViewAsType(source, R.id.activity_discount_rate, "field 'rateView'", EditText.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.activity_discount_save, "field 'saveButton'", Button.class);
  }

  @Override
  public void unbind() {
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above.
    this.target = null;

    target.rateView = null;
    target.saveButton = null;
  }
}
