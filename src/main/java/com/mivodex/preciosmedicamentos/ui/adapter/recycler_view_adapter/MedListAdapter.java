/*
 * Backs a RecyclerView that mixes AdView banners with medicine cards, choosing the row kind purely
 * from the position. onCreateViewHolder inflates the matching layout, and onBindViewHolder either
 * moves the AdView stored at that position into the holder's container or fills a medicine card. A
 * card can be expanded to list its presentations, with optional prices after a discount read from
 * shared preferences. The expanded state lives in a SparseBooleanArray keyed by adapter position,
 * which toggleExpanded flips and updateList clears when the list is swapped.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter;

import android.os.Build;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.adapter.holder.MedViewHolder;
import com.mivodex.preciosmedicamentos.ui.adapter.holder.NativeExpressAdViewHolder;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.MedDTO;
import com.mivodex.preciosmedicamentos.ui.model.PresDTO;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    /**
     * Parses incoming price strings with French number rules, where the comma is the decimal
     * separator, so "12,50" reads as 12.5.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance(Locale.FRANCE);
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private List<Object> list;
    /**
     * Maps adapter position to expanded; a missing key reads as false, so only expanded rows are
     * stored.
     */
    private SparseBooleanArray expansions;
    private IOnItemSelectedListener listener = null;
    private Boolean showProspects = false;

    public MedListAdapter(List<Object> list, IOnItemSelectedListener listener, Boolean showProspects) {
        this.list = list;
        this.listener = listener;
        this.showProspects = showProspects;
        this.expansions = new SparseBooleanArray();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, ITEMS_PER_AD, 2×ITEMS_PER_AD and so on are ad slots, so position 0 is
        // always an ad. The list must hold an AdView at each of those indexes and a MedDTO
        // everywhere else, because onBindViewHolder casts by position.
        return (position % AppConstants.ITEMS_PER_AD == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : NORMAL_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_ITEM_VIEW_TYPE: {
                View itemMain = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_med, parent, false);
                return new MedViewHolder(itemMain);
            }
            default: {
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_native_express_container, parent, false);
                return new NativeExpressAdViewHolder(adView);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are not filled from a DTO: the AdView object itself is taken from the list and
        // placed in the holder.
        if (getItemViewType(position) != NORMAL_ITEM_VIEW_TYPE) {
            AdView adView = (AdView) list.get(position);
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // A recycled container may still hold the ad from an earlier binding, so it is emptied
            // to show exactly one ad.
            if(adCardView.getChildCount() > 0){
                adCardView.removeAllViews();
            }
            // A View can have only one parent, and addView throws if the AdView is still attached
            // to another container, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adCardView.addView(adView);
            return;
        }
        MedDTO current = (MedDTO) list.get(position);
        MedViewHolder viewHolder = (MedViewHolder) holder;
        if (current != null) {
            viewHolder.medName.setText(current.getName());
            viewHolder.medLab.setText(current.getLab());
            viewHolder.medDrugs.setText(current.getDrugs());

            // The state is looked up by position, not by item, so it stays valid only until the
            // list is replaced.
            final boolean expanded = expansions.get(position);

            if (expanded) {
                viewHolder.medProspect.setVisibility(View.VISIBLE);
                // The holder may be recycled from another card, so old presentation rows are
                // cleared before new ones are added.
                viewHolder.presList.removeAllViews();

                for(PresDTO p : current.getPrestaciones()) {
                    // Each presentation gets its own row, and the medicine's best-price text
                    // decides which row is highlighted.
                    viewHolder.presList.addView(createPres(viewHolder.presList, p.getName(), p.getPrice(), current.getBestPriceText()));
                }

                // This check sets the prospect link's final visibility and overrides the VISIBLE
                // set above.
                if(showProspects) {
                    viewHolder.medProspect.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.medProspect.setVisibility(View.GONE);
                }

                viewHolder.extendedLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.medProspect.setVisibility(View.GONE);
                viewHolder.extendedLayout.setVisibility(View.GONE);
            }
            //noinspection Convert2Lambda
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured here is the one from binding; each toggle rebinds the
                    // row through notifyItemChanged, which re-registers this listener.
                    toggleExpanded(position);
                }
            });
            //noinspection Convert2Lambda
            viewHolder.medProspect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemSelected(current);
                    }
                }
            });
        }
    }

    private View createPres(ViewGroup parent, String pres, String price, String bestPrice) {
        View presLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pres, parent, false);
        final LinearLayout linearLayout = presLayout.findViewById(R.id.item_pres_layout);
        // A prefix match on the raw text decides the highlight; for example, price "12,50" is
        // highlighted when the best-price text is "12,50" or "12".
        if (price.startsWith(bestPrice)) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(App.applicationContext, R.color.logo_green_back));
        }
        // A stored rate of 0, which is also the default, skips discount display altogether.
        int discountRatePercentage = SharedPrefs.fetchInt(SharedPrefs.Constants.DISCOUNT_RATE, 0);

        TextView presName = presLayout.findViewById(R.id.item_pres_name);
        presName.setText(pres);

        TextView presPrice = presLayout.findViewById(R.id.item_pres_price);
        if (discountRatePercentage > 0) {
            Double parsedPrice = null;
            try {
                parsedPrice = Objects.requireNonNull(numberFormat.parse(price)).doubleValue();
            } catch (Exception e) {
                // Unparseable price: shown without discount below
            }
            // Worked example: price "100,00" with a rate of 10 parses to 100.0, the discount is
            // 10.0, and the message receives "100,00", 10 and "90,00".
            if (parsedPrice != null) {
                Double discountRateAmount = parsedPrice * discountRatePercentage / 100;
                String priceWithDiscountMessage = parent.getContext().getString(
                        R.string.price_with_discount,
                        formatPrice(parsedPrice),
                        discountRatePercentage,
                        formatPrice(parsedPrice - discountRateAmount)
                );
                // From API 24 the flag-taking overload is used, and older devices fall back to the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    presPrice.setText(Html.fromHtml(priceWithDiscountMessage, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    presPrice.setText(Html.fromHtml(priceWithDiscountMessage));
                }
            } else {
                presPrice.setText("$" + price);
            }
        } else {
            presPrice.setText("$" + price);
        }
        return presLayout;
    }

    private String formatPrice(Double price) {
        // DecimalFormat("0.00") always gives two decimals, and swapping the point for a comma
        // matches the comma style of the input prices: 90.0 becomes "90,00".
        return decimalFormat.format(price).replace(".", ",");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void updateList(List<Object> list) {
        // The new list must be non-null, because its size is read right after it is assigned.
        int fromSize = this.list.size();
        this.list = list;
        // Expansion flags refer to positions in the old list, so they are dropped before the new
        // rows appear.
        this.expansions.clear();
        // Everything is reported as removed and then inserted, with no item-by-item diff, so all
        // visible rows are rebound.
        notifyItemRangeRemoved(0, fromSize);
        notifyItemRangeInserted(0, this.list.size());
    }

    public void toggleExpanded(int position) {
        // Reverse expanded state of element at the given position
        if (!expansions.get(position)) {
            // Expanding stores true, and collapsing deletes the key instead of storing false, so
            // the array holds only expanded positions.
            expansions.put(position, true);
        } else {
            expansions.delete(position);
        }
        notifyItemChanged(position);
    }
}
