/*
 * A RecyclerView holder that only wraps the given item view, binding no child views.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

    public NativeExpressAdViewHolder(View itemView) {
        super(itemView);
    }
}
