/*
 * Robolectric tests that open MedsListActivity for a query and type, wait for its asynchronous
 * load from the backend behind BackendRule, then check the list order, sorting, expanded cards,
 * the prospect screen and the messages for no results or no network. Each call to search builds a
 * fresh activity and overwrites the activity and list fields, so the helpers always read the
 * latest screen. Rows are read by adapter position, and position 0 holds an ad, so the first
 * medicine sits at position 1. SharedPrefs values written during a test are still there for the
 * next search in the same test.
 */
package com.mivodex.preciosmedicamentos.ui;

import static com.mivodex.preciosmedicamentos.BackendRule.waitUntil;
import static com.mivodex.preciosmedicamentos.ScreenHelper.find;
import static com.mivodex.preciosmedicamentos.ScreenHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mivodex.preciosmedicamentos.BackendRule;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.activity.MedsListActivity;
import com.mivodex.preciosmedicamentos.ui.activity.ProspectActivity;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The medicine list of a search, and the prospect screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MedsListTest {

    /**
     * JUnit only applies rules held in public fields; this file reaches the rule only through its
     * static waitUntil.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by search and replaced on every call; the sort test depends on this to read the second
     * activity after searching again.
     */
    private MedsListActivity activity;
    private RecyclerView list;

    /**
     * setup() takes the activity through create, start and resume, but the results arrive later,
     * so every caller follows with waitUntil before reading the list.
     */
    private void search(String query, String type) {
        Context context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MedsListActivity.class,
                MedsListActivity.getCallingIntent(context, query, type)).setup().get();
        list = activity.findViewById(R.id.fragment_meds_list_recycler);
    }

    /**
     * Collects the item_med_name texts of the attached rows; ad rows carry none, which is why the
     * first test sees nine children but seven names.
     */
    private List<String> names() {
        return texts(list, R.id.item_med_name);
    }

    /**
     * The row shown at this position, once the list is laid out.
     */
    private View row(int position) {
        // Runs queued main-looper work, such as the relayout after a card is clicked, so the
        // holder at this position shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // positions on screen can be asked for.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView message() {
        return activity.findViewById(R.id.fragment_meds_list_message);
    }

    /**
     * Seven medicines plus two ads make nine children: ads take positions 0 and 6, five medicines
     * sit between them and the last two follow the second ad.
     */
    @Test
    public void listsTheMedicinesCheapestFirstWithAnAdEverySixRows() {
        search("ibuprofeno", "product");
        waitUntil(() -> !names().isEmpty());

        // The title is the query, and the subtitle is the label for the type, here product giving
        // Producto.
        assertEquals("ibuprofeno", activity.getSupportActionBar().getTitle());
        assertEquals("Producto", activity.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Ibuprofeno Genfar 400 mg", "Ibuprofeno MK Suspensión",
                "Ibuprofeno MK 600 mg", "Ibuprofeno Infantil Genfar", "Ibuprofeno La Santé 800 mg",
                "Ibuprofeno Bayer 400 mg", "Ibuprofeno Forte Pfizer"), names());
        assertEquals(9, list.getChildCount());
        assertNotNull(find(list.getChildAt(0), AdView.class));
        assertNotNull(find(list.getChildAt(6), AdView.class));
        assertNull(find(list.getChildAt(1), AdView.class));
    }

    /**
     * Option 1 of the sort dialog orders by name; choosing it reorders the shown list at once and
     * stores 1 under DEFAULT_SORT, and a fresh activity for the same search then starts in that
     * order.
     */
    @Test
    public void sortingByNameReordersTheListAndIsRemembered() {
        search("bayer", "laboratory");
        waitUntil(() -> names().size() == 3);
        assertEquals(Arrays.asList("Aspirina 500 mg", "Ibuprofeno Bayer 400 mg", "Clotrimazol Bayer Crema"), names());

        shadowOf(activity).clickMenuItem(R.id.action_sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 selects the second entry in the dialog's list.
        dialog.getListView().performItemClick(null, 1, 1);

        List<String> byName = Arrays.asList("Aspirina 500 mg", "Clotrimazol Bayer Crema", "Ibuprofeno Bayer 400 mg");
        assertEquals(byName, names());
        assertEquals(1, SharedPrefs.loadInt(AppConstants.PREFERENCES.DEFAULT_SORT, 0));
        // This is a brand new activity, so the name order it shows can only come from the saved
        // preference.
        search("bayer", "laboratory");
        waitUntil(() -> names().size() == 3);
        assertEquals(byName, names());
    }

    /**
     * Expanding a card lists its presentations, and the cheapest one gets the green highlight;
     * once a discount rate is saved, each price is followed by the rate and the reduced price.
     */
    @Test
    public void aCardExpandsToItsPresentationsWithTheBestPriceAndTheDiscount() {
        search("genfar 400", "product");
        waitUntil(() -> names().size() == 1);
        // Position 1 is the only medicine, after the ad at position 0; the click expands its card.
        row(1).performClick();

        ViewGroup presentations = row(1).findViewById(R.id.item_med_pres_list);
        assertEquals(Arrays.asList("$4,30", "$11,90"), texts(presentations, R.id.item_pres_price));
        int highlight = ContextCompat.getColor(activity, R.color.logo_green_back);
        // The first presentation, the cheaper one at 4,30, is the highlighted one; the other has
        // no background at all.
        assertEquals(highlight, ((ColorDrawable) presentations.getChildAt(0).getBackground()).getColor());
        assertNull(presentations.getChildAt(1).getBackground());
        // No SHOW_PROSPECTS default is set in this test, and the prospect button stays hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.item_med_prospect).getVisibility());

        // With a rate of 10, 4,30 becomes 3,87 and 11,90 becomes 10,71, each 90 percent of the
        // price.
        SharedPrefs.saveInt(SharedPrefs.Constants.DISCOUNT_RATE, 10);
        // The card is collapsed and expanded again so that its presentations are drawn anew with
        // the saved rate.
        row(1).performClick();
        row(1).performClick();
        presentations = row(1).findViewById(R.id.item_med_pres_list);
        assertEquals(Arrays.asList("$4,30 -10% $3,87", "$11,90 -10% $10,71"),
                texts(presentations, R.id.item_pres_price));
    }

    /**
     * SHOW_PROSPECTS is set before the search so that the activity shows the prospect button. One
     * medicine's prospect then loads in the WebView, while another medicine's prospect shows the
     * error text.
     */
    @Test
    public void theProspectButtonOpensTheMedicinesProspectOrItsError() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap(AppConstants.RemoteConfig.SHOW_PROSPECTS, true));
        search("genfar", "laboratory");
        waitUntil(() -> names().size() == 3);
        // Pins the third medicine at adapter position 3, so openProspect(3) targets it and gets
        // the error, while position 2 gets a page.
        assertEquals("Ibuprofeno Infantil Genfar", names().get(2));

        assertEquals("http://127.0.0.1:8765/prospectos/ibuprofeno_genfar_400.html",
                loadedUrl(openProspect(2)));
        ProspectActivity missing = openProspect(3);
        TextView error = missing.findViewById(R.id.fragment_prospect_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Sistema no operativo actualmente.\nIntente nuevamente más tarde.", error.getText().toString());
    }

    /**
     * The prospect button lives in the expanded card, so the row is clicked first. Robolectric
     * only records the started intent, so the ProspectActivity is built from it by hand. The wait
     * ends on either outcome: a loaded page or the visible error.
     */
    private ProspectActivity openProspect(int position) {
        row(position).performClick();
        row(position).findViewById(R.id.item_med_prospect).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ProspectActivity prospect = Robolectric.buildActivity(ProspectActivity.class, started).setup().get();
        waitUntil(() -> loadedUrl(prospect) != null
                || prospect.findViewById(R.id.fragment_prospect_error).getVisibility() == View.VISIBLE);
        return prospect;
    }

    /**
     * The shadow WebView records the last URL passed to loadUrl, and it stays null until a load is
     * started.
     */
    private static String loadedUrl(ProspectActivity prospect) {
        return shadowOf((WebView) prospect.findViewById(R.id.fragment_prospect_web)).getLastLoadedUrl();
    }

    /**
     * An empty result gives meds_empty; after the network is removed, a new search gives
     * no_internet instead.
     */
    @Test
    public void noResultsAndFailedLoadsShowAMessage() {
        search("zzz", "product");
        waitUntil(() -> message().getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.meds_empty), message().getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the activity built by the next
        // search.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search("ibuprofeno", "product");
        waitUntil(() -> message().getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_internet), message().getText().toString());
    }
}
