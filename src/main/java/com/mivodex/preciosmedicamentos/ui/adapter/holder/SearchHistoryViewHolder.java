/*
 * Holds one search-history row: a layout plus text views for the name, type and date. The
 * constructor binds these four fields from the item view, so each id must be present in the row
 * layout.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_search_history_layout)
    public LinearLayout searchHistoryLayout;
    @BindView(R.id.item_search_history_name)
    public TextView searchHistoryName;
    @BindView(R.id.item_search_history_type)
    public TextView searchHistoryType;
    @BindView(R.id.item_search_history_date)
    public TextView searchHistoryDate;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
