/*
 * Connects ProspectFragment's web view, progress bar and error text to the fragment layout, and
 * clears them on unbind, which BaseFragment.onDestroyView calls.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class ProspectFragment_ViewBinding implements Unbinder {
  private ProspectFragment target;

  public ProspectFragment_ViewBinding(ProspectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the expected class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_prospect_web, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_prospect_progress, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.fragment_prospect_error, "field 'viewError'", TextView.class);
  }

  @Override
  public void unbind() {
    ProspectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeated unbind fails at the check above instead of running twice.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.viewError = null;
  }
}
