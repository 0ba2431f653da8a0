/*
 * Holds the views of one medicine row in a RecyclerView: the card, name, lab and drugs text, a
 * prospect button, an extended layout and a list container. The constructor binds all seven fields
 * from the row view, so every id must exist in the row layout.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;

public class MedViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_med_card)
    public CardView cardView;
    @BindView(R.id.item_med_name)
    public TextView medName;
    @BindView(R.id.item_med_lab_name)
    public TextView medLab;
    @BindView(R.id.item_med_drugs)
    public TextView medDrugs;
    @BindView(R.id.item_med_prospect)
    public Button medProspect;
    @BindView(R.id.item_med_extended_layout)
    public LinearLayout extendedLayout;
    @BindView(R.id.item_med_pres_list)
    public LinearLayout presList;

    public MedViewHolder(View itemView) {
        super(itemView);
        // Each annotated id is looked up inside itemView; a missing id or a view of another type
        // fails here, at holder creation.
        ButterKnife.bind(this, itemView);
    }
}
