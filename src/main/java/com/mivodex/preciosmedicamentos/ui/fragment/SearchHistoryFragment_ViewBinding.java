/*
 * Attaches the history screen's list, empty view and ad view to a SearchHistoryFragment's fields,
 * and clears them again in unbind.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.mivodex.preciosmedicamentos.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * change fails here rather than later.
   */
  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_search_histoy_view_recylcer, "field 'viewRecycler'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_search_histoy_view_empty, "field 'viewEmpty'", LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler = null;
    target.viewEmpty = null;
    target.mAdView = null;
  }
}
