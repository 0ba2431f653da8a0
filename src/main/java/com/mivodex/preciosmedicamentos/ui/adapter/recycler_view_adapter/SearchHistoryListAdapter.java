/*
 * Shows past searches as rows with the search text, a relative time since it was last run, and a
 * lowercase label for its kind. The type string "product" or "drug" picks the matching label, and
 * any other value gets the lab label. Clicking a row passes its SearchHistoryDTO to the listener.
 * updateList swaps the backing list and reports the whole range as removed and then reinserted.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.ui.adapter.holder.SearchHistoryViewHolder;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.SearchHistoryDTO;
import com.mivodex.preciosmedicamentos.util.BaseUtils;

import java.util.List;

public class SearchHistoryListAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder> {

    private List<SearchHistoryDTO> list;
    private IOnItemSelectedListener listener = null;

    public SearchHistoryListAdapter(List<SearchHistoryDTO> list, IOnItemSelectedListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        final SearchHistoryDTO current = list.get(position);
        if (current != null) {
            holder.searchHistoryName.setText(current.getSearch());
            // TimeAgo turns the last-search date into relative text using the translations from
            // BaseUtils.
            holder.searchHistoryDate.setText(TimeAgo.using(current.getLastSearchDate(), BaseUtils.getTimeAgoTranslations()));
            // getType() must be non-null, since equals is called on it; an unknown type falls
            // through to the lab label.
            if (current.getType().equals("product")) {
                holder.searchHistoryType.setText(App.applicationContext.getString(R.string.fragment_search_type_product).toLowerCase());
            } else if (current.getType().equals("drug")) {
                holder.searchHistoryType.setText(App.applicationContext.getString(R.string.fragment_search_type_drug).toLowerCase());
            } else {
                holder.searchHistoryType.setText(App.applicationContext.getString(R.string.fragment_search_type_lab).toLowerCase());
            }

            //noinspection Convert2Lambda
            holder.searchHistoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener is optional; with none set, clicks do nothing.
                        listener.onItemSelected(current);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void updateList(List<SearchHistoryDTO> list) {
        // The new list must be non-null, because its size is read to announce the inserted range.
        int fromSize = this.list.size();
        this.list = list;
        notifyItemRangeRemoved(0, fromSize);
        notifyItemRangeInserted(0, this.list.size());
    }
}
