/*
 * Shows search suggestions as rows with a name and an icon. The history icon marks suggestions
 * already in the search history, and the search icon marks the rest. Clicking a row passes its
 * SuggestionDTO to the optional listener. updateList replaces the list and reports a full remove
 * followed by a full insert.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.adapter.holder.SuggestionViewHolder;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.SuggestionDTO;

import java.util.List;

public class SuggestionListAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

    private List<SuggestionDTO> list;
    private IOnItemSelectedListener listener = null;

    public SuggestionListAdapter(List<SuggestionDTO> list, IOnItemSelectedListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new SuggestionViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        final SuggestionDTO current = list.get(position);
        if (current != null) {
            holder.suggestionName.setText(current.getName());
            // The icon is set on both branches, so a recycled holder never keeps the icon from its
            // previous row.
            if (!current.isInHistory()) {
                holder.suggestionIcon.setImageResource(R.drawable.ic_search);
            } else {
                holder.suggestionIcon.setImageResource(R.drawable.ic_history);
            }

            //noinspection Convert2Lambda
            holder.suggestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // The DTO captured at bind time is sent, and a null listener turns clicks
                        // into no-ops.
                        listener.onItemSelected(current);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can exist before any data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void updateList(List<SuggestionDTO> list) {
        // Both sizes are needed: the old size for the removed range and the new size for the
        // inserted range, and the new list must be non-null.
        int fromSize = this.list.size();
        this.list = list;
        notifyItemRangeRemoved(0, fromSize);
        notifyItemRangeInserted(0, this.list.size());
    }
}
