/*
 * Asks MedListPresenter for the medicines matching the query and type given to newInstance, and
 * shows them in a RecyclerView with AdView rows mixed in; tapping a medicine opens its prospect
 * screen. The presenter is made in onCreate, then handed this fragment and started in
 * onViewCreated, and the MedsListView callbacks onSuccessGetMeds and showError fill the screen.
 * Ads live in adViews until a new list arrives or the view goes.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.activity.ProspectActivity;
import com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter.MedListAdapter;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.MedDTO;
import com.mivodex.preciosmedicamentos.ui.presenter.MedListPresenter;
import com.mivodex.preciosmedicamentos.ui.util.ViewUtils;
import com.mivodex.preciosmedicamentos.ui.view.MedsListView;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The medicines found for a search, as cards with an ad row every ITEMS_PER_AD positions. The
 * options menu chooses the order, by price or by name, and remembers it.
 */
public class MedsListFragment extends BaseFragment implements MedsListView, IOnItemSelectedListener {

    @BindView(R.id.fragment_meds_list_recycler)
    RecyclerView viewRecycler;
    @BindView(R.id.fragment_meds_list_progress)
    ProgressBar progressBar;
    @BindView(R.id.fragment_meds_list_message)
    TextView viewMessage;

    private MedListAdapter adapter;
    /**
     * The ad rows now in the list, released when the list is replaced or the view goes.
     */
    private final List<AdView> adViews = new ArrayList<>();

    public static MedsListFragment newInstance(String query, String type) {
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("type", type);
        MedsListFragment fragment = new MedsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, before onResume, because BaseFragment forwards onResume, onPause and
        // onDestroy to presenter.
        presenter = new MedListPresenter(getActivity());
        // Without this the sort menu from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_meds_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets its view before getMeds is started below.
        presenter.setView(this, this);

        viewRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty until results come; the remote SHOW_PROSPECTS flag is read once
        // per view creation.
        adapter = new MedListAdapter(new ArrayList<>(), this, FirebaseRemoteConfig.getInstance()
                .getBoolean(AppConstants.RemoteConfig.SHOW_PROSPECTS));
        viewRecycler.setAdapter(adapter);

        ((MedListPresenter) presenter).getMeds(getArguments().getString("query"),
                getArguments().getString("type"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_meds_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            // 0 sorts by price and 1 by name, the order of the sort_options array.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.action_sort)
                    .setSingleChoiceItems(R.array.sort_options,
                            SharedPrefs.loadInt(AppConstants.PREFERENCES.DEFAULT_SORT, 0),
                            (dialog, which) -> {
                                // The choice is saved before sort() runs. The dialog's checked
                                // item next time comes from this same DEFAULT_SORT entry, or 0 if
                                // none is stored.
                                SharedPrefs.saveInt(AppConstants.PREFERENCES.DEFAULT_SORT, which);
                                dialog.dismiss();
                                ((MedListPresenter) presenter).sort();
                            })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter's list holds only MedDTO, so the ads go into a copy of it.
     */
    @Override
    public void onSuccessGetMeds(List<Object> meds) {
        progressBar.setVisibility(View.GONE);
        // Ads of an earlier list are released first, since createAdView below adds the new ones to
        // the same adViews list.
        destroyAdViews();
        List<Object> items = new ArrayList<>(meds);
        // Because each insert grows the list, every ad is followed by ITEMS_PER_AD - 1 medicines.
        // With 10 medicines and ITEMS_PER_AD at 5, ads land at 0, 5 and 10, giving ad, 4 meds, ad,
        // 4 meds, ad, 2 meds. An empty result gets no ads.
        for (int i = 0; i < items.size(); i += AppConstants.ITEMS_PER_AD) {
            items.add(i, createAdView());
        }
        adapter.updateList(items);

        // The empty text replaces any error left by showError, and is hidden whenever there are
        // results.
        viewMessage.setText(R.string.meds_empty);
        viewMessage.setVisibility(meds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Ads are released before the base class unbinds the views.
        destroyAdViews();
        super.onDestroyView();
    }

    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        viewMessage.setText(message);
        viewMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(Object item) {
        // Anything other than a MedDTO passed here throws ClassCastException.
        MedDTO med = (MedDTO) item;
        // The medicine name and laboratory are handed to ProspectActivity.
        startActivity(ProspectActivity.getCallingIntent(getActivity(), med.getName(), med.getLab()));
    }

    private AdView createAdView() {
        AdView adView = new AdView(getActivity());
        // Full width, with the fixed ad height converted from dp to pixels for this screen.
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(AppConstants.NATIVE_EXPRESS_AD_HEIGHT)));
        adView.loadAd(new AdRequest.Builder().build());
        // Tracked so destroyAdViews can release it later.
        adViews.add(adView);
        return adView;
    }

    private void destroyAdViews() {
        for (AdView adView : adViews)
            adView.destroy();
        // Emptied so released ads are not destroyed again and the list does not keep them.
        adViews.clear();
    }
}
