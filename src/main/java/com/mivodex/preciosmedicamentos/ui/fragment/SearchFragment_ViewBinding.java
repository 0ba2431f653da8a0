/*
 * Connects SearchFragment's search type radio group, floating search view and AdView to the
 * layout, and clears the three fields on unbind.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.mivodex.preciosmedicamentos.R;
import com.mypopsy.widget.FloatingSearchView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // All three views are required: a missing id or a different view class throws here.
    target.searchTypes = Utils.findRequiredViewAsType(source, R.id.fragment_search_options, "field 'searchTypes'", RadioGroup.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.fragment_search_search_view, "field 'mSearchView'", FloatingSearchView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws rather than repeating.
    this.target = null;

    target.searchTypes = null;
    target.mSearchView = null;
    // Unbinding only drops the references; the AdView is not destroyed here.
    target.mAdView = null;
  }
}
