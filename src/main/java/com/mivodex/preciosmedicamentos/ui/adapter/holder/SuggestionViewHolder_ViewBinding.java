/*
 * Binds the three SuggestionViewHolder views from the source by id and type on construction, and
 * unbind releases them. Each instance binds once; calling unbind twice throws, since the first
 * call clears the target.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class SuggestionViewHolder_ViewBinding implements Unbinder {
  private SuggestionViewHolder target;

  public SuggestionViewHolder_ViewBinding(SuggestionViewHolder target, View source) {
    this.target = target;

    target.suggestionLayout = Utils.findRequiredViewAsType(source, R.id.item_suggestion_layout, "field 'suggestionLayout'", LinearLayout.class);
    target.suggestionName = Utils.findRequiredViewAsType(source, R.id.item_suggestion_name, "field 'suggestionName'", TextView.class);
    // The icon is looked up as an ImageView, so a layout with another widget under this id fails
    // here instead of later.
    target.suggestionIcon = Utils.findRequiredViewAsType(source, R.id.item_suggestion_icon, "field 'suggestionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row views be released together with the holder.
    target.suggestionLayout = null;
    target.suggestionName = null;
    target.suggestionIcon = null;
  }
}
