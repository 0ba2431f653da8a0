/*
 * Connects ProspectActivity's toolbar field to the layout's toolbar view and releases it on
 * unbind.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class ProspectActivity_ViewBinding implements Unbinder {
  private ProspectActivity target;

  public ProspectActivity_ViewBinding(ProspectActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.toolbar or it is not an androidx Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProspectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail.
    this.target = null;

    target.toolbar = null;
  }
}
