/*
 * Performs the MedViewHolder binding: the constructor finds each required view by id in the
 * source, casts it to the field's type and stores it on the target, and unbind later clears those
 * fields. Each binding is used once: after unbind the target reference is null and a second unbind
 * throws.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class MedViewHolder_ViewBinding implements Unbinder {
  private MedViewHolder target;

  public MedViewHolder_ViewBinding(MedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so each description string should match its field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_med_card, "field 'cardView'", CardView.class);
    target.medName = Utils.findRequiredViewAsType(source, R.id.item_med_name, "field 'medName'", TextView.class);
    target.medLab = Utils.findRequiredViewAsType(source, R.id.item_med_lab_name, "field 'medLab'", TextView.class);
    target.medProspect = Utils.findRequiredViewAsType(source, R.id.item_med_prospect, "field 'medProspect'", Button.class);
    target.medDrugs = Utils.findRequiredViewAsType(source, R.id.item_med_drugs, "field 'medDrugs'", TextView.class);
    target.extendedLayout = Utils.findRequiredViewAsType(source, R.id.item_med_extended_layout, "field 'extendedLayout'", LinearLayout.class);
    target.presList = Utils.findRequiredViewAsType(source, R.id.item_med_pres_list, "field 'presList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target cleared first, so the null check catches a
    // repeated call while the fields are still released through the local.
    MedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row views.
    target.cardView = null;
    target.medName = null;
    target.medLab = null;
    target.medProspect = null;
    target.medDrugs = null;
    target.extendedLayout = null;
    target.presList = null;
  }
}
