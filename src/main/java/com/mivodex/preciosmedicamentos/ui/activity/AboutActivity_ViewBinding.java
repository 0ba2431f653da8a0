/*
 * Connects the about screen's version TextView to AboutActivity's field and disconnects it again.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no such view or it is not a TextView.
    target.versionView = Utils.findRequiredViewAsType(source, R.id.activity_about_version, "field 'versionView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionView = null;
  }
}
