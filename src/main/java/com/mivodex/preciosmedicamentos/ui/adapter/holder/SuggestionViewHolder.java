/*
 * Holds one suggestion row: its layout, the name text and an icon image. The constructor binds the
 * three fields from the item view, and the views must exist under these ids.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;

public class SuggestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_suggestion_layout)
    public LinearLayout suggestionLayout;
    @BindView(R.id.item_suggestion_name)
    public TextView suggestionName;
    @BindView(R.id.item_suggestion_icon)
    public ImageView suggestionIcon;

    public SuggestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
