/*
 * Fills the four SearchHistoryViewHolder fields from the source view by id, checking each view's
 * type, and clears them again in unbind. The target is kept only between these two calls; unbind
 * on an already cleared binding throws IllegalStateException.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryViewHolder target;

  public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when an id is missing or has the wrong
    // type, so it should stay in step with the field.
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.item_search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchHistoryName = Utils.findRequiredViewAsType(source, R.id.item_search_history_name, "field 'searchHistoryName'", TextView.class);
    target.searchHistoryType = Utils.findRequiredViewAsType(source, R.id.item_search_history_type, "field 'searchHistoryType'", TextView.class);
    target.searchHistoryDate = Utils.findRequiredViewAsType(source, R.id.item_search_history_date, "field 'searchHistoryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryLayout = null;
    target.searchHistoryName = null;
    target.searchHistoryType = null;
    target.searchHistoryDate = null;
  }
}
