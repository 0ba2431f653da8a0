/*
 * Lists saved searches in a recycler view; tapping a row records it again through the presenter
 * and opens the results list for that search text and type. History is requested on every resume,
 * and the presenter reports back through onSuccessGetSearchHistory, onSuccessClearSearchHistory or
 * showError. Each of these paths re-evaluates the empty view from the adapter's emptiness. An
 * options menu action asks for confirmation before the presenter clears all history.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.activity.MedsListActivity;
import com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter.SearchHistoryListAdapter;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.SearchHistoryDTO;
import com.mivodex.preciosmedicamentos.ui.presenter.SearchHistoryPresenter;
import com.mivodex.preciosmedicamentos.ui.util.ViewUtils;
import com.mivodex.preciosmedicamentos.ui.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements SearchHistoryView,
        IOnItemSelectedListener {

    @BindView(R.id.fragment_search_histoy_view_recylcer)
    RecyclerView viewRecycler;
    @BindView(R.id.fragment_search_histoy_view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.adView)
    AdView mAdView;

    private SearchHistoryListAdapter adapter;
    /**
     * This list only seeds the adapter. Later data goes in through adapter.updateList, so this
     * field is not refreshed by it.
     */
    private List<SearchHistoryDTO> list;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchHistoryPresenter();

        MobileAds.initialize(getActivity());

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked for the clear action.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_search_history, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setView(this, this);
        setupRecyclerView();
        setupAds();
    }

    @Override
    public void onResume() {
        super.onResume();

        getList();
    }

    @Override
    public void onDestroyView() {
        mAdView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is cleared first, so the host's items are removed and only the history menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.menu_search_history, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_clean) {
            // Only the positive button clears the history, and the view changes only when the
            // presenter reports back through onSuccessClearSearchHistory.
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getString(R.string
                            .activity_search_history_clear_confirm))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((SearchHistoryPresenter) presenter).clearSearchHistory();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        viewRecycler.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new SearchHistoryListAdapter(list, this);
        viewRecycler.setAdapter(adapter);

        // Set after the adapter is attached, telling the recycler that content changes never
        // resize the list view itself.
        viewRecycler.setHasFixedSize(true);
    }

    private void getList() {
        ((SearchHistoryPresenter) presenter).getSearchHistory();
    }

    @Override
    public void showError(String message) {
        // The empty view is re-evaluated on error too, so a failed first load with nothing in the
        // adapter shows it.
        setEmptyViewVisibility();
        ViewUtils.displaySnackbar(getView(), message);
    }

    private void setEmptyViewVisibility() {
        viewEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(Object object) {
        SearchHistoryDTO item = (SearchHistoryDTO) object;
        ((SearchHistoryPresenter) presenter).addSearchHistoryItem(item.getSearch(), item.getType
                (), item.isWasSuggestion());

        if (getActivity() != null)
            startActivity(MedsListActivity.getCallingIntent(getActivity(), item.getSearch(),
                    item.getType()));
    }

    @Override
    public void onSuccessGetSearchHistory(List<SearchHistoryDTO> list) {
        adapter.updateList(list);
        setEmptyViewVisibility();
    }

    @Override
    public void onSuccessClearSearchHistory() {
        // Clearing replaces the adapter's data with a fresh empty list instead of reloading it
        // from the presenter.
        adapter.updateList(new ArrayList<>());
        setEmptyViewVisibility();
    }

    private void setupAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
