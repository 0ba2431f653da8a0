/*
 * Drives the main search screen, where a floating search box asks the presenter for suggestions
 * once typing pauses for half a second and the text reaches a minimum length, and shows the search
 * history when the box is empty. The radio group picks the search type ("product", "drug" or
 * "laboratory"), and that type is sent with every suggestion, history and result request.
 * Submitting, tapping the search menu item or choosing a suggestion records a history entry and
 * opens the results list activity. The presenter reports back through the view methods, which fill
 * the shared suggestion adapter, show the rate or update dialog, or report errors. A side drawer
 * holds navigation, share, rate and contact actions.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mypopsy.widget.FloatingSearchView;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.activity.AboutActivity;
import com.mivodex.preciosmedicamentos.ui.activity.DiscountActivity;
import com.mivodex.preciosmedicamentos.ui.activity.MedsListActivity;
import com.mivodex.preciosmedicamentos.ui.activity.SearchHistoryActivity;
import com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter.SuggestionListAdapter;
import com.mivodex.preciosmedicamentos.ui.fragment.dialog.RateDialog;
import com.mivodex.preciosmedicamentos.ui.fragment.dialog.UpdateDialog;
import com.mivodex.preciosmedicamentos.ui.interfaces.IOnItemSelectedListener;
import com.mivodex.preciosmedicamentos.ui.model.SuggestionDTO;
import com.mivodex.preciosmedicamentos.ui.presenter.SearchPresenter;
import com.mivodex.preciosmedicamentos.ui.util.EmailUtils;
import com.mivodex.preciosmedicamentos.ui.util.SocialUtils;
import com.mivodex.preciosmedicamentos.ui.util.ViewUtils;
import com.mivodex.preciosmedicamentos.ui.view.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchFragment extends BaseFragment implements SearchView, ActionMenuView
        .OnMenuItemClickListener, IOnItemSelectedListener {

    @BindView(R.id.fragment_search_options)
    RadioGroup searchTypes;
    @BindView(R.id.fragment_search_search_view)
    FloatingSearchView mSearchView;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * One adapter serves both suggestions and history; each updateList call swaps which list it
     * shows, so whichever callback runs last decides what the user sees.
     */
    private SuggestionListAdapter suggestionsAdapter;
    /**
     * Holds the pending debounce timer. Each keystroke cancels the previous timer before it
     * schedules a new one, so only the latest text in a burst of typing reaches the presenter.
     */
    private Timer mTimer;
    /**
     * Decides whether the drawer icon shows once search mode ends. The shown code never reassigns
     * it, and each exit from search mode restores the icon from it.
     */
    private boolean searchShowDrawerIcon = true;
    /**
     * Turned off by onItemSelected while it puts the chosen name into the box. This keeps the text
     * watcher from scheduling a suggestion request or showing history for a name the user already
     * picked.
     */
    private boolean shouldSearch = true;
    /**
     * Holds the last history list from the presenter. It is shown whenever the query is cleared,
     * left empty, or returns no suggestions.
     */
    private List<SuggestionDTO> searchHistoryItems = new ArrayList<>();
    private Drawer navigationDrawer;
    /**
     * Type key sent with every presenter request and with the results intent. setupOptions
     * rewrites it from the checked radio button and falls back to "product".
     */
    private String selectedSearchType = "product";

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, so it exists before onViewCreated attaches the view and
        // runs the rate and update checks.
        presenter = new SearchPresenter();
        MobileAds.initialize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the setup steps and the rate and update checks, so any
        // callback those checks trigger has a view to reach.
        presenter.setView(this, this);
        setupNavigationDrawer();
        setupSearchView();
        setupOptions();
        setupAds();
        ((SearchPresenter) presenter).checkRateApp();
        ((SearchPresenter) presenter).checkAppUpdate();
    }

    @Override
    public void onResume() {
        // History is reloaded on every resume for the current type, so entries added just before
        // the results screen opened appear on return.
        super.onResume();

        ((SearchPresenter) presenter).getSearchHistory(selectedSearchType);
    }

    @Override
    public void onDestroyView() {
        // A pending suggestion request is dropped with the views, and the ad is released.
        if (mTimer != null)
            mTimer.cancel();
        // The ad is released before the superclass tears the view down, while the bound AdView
        // reference is still set.
        mAdView.destroy();
        super.onDestroyView();
    }

    private void setupNavigationDrawer() {
        // Identifiers 1 to 7 match the switch cases in the click listener; identifier 1 stands for
        // this screen, so picking it only closes the drawer.
        navigationDrawer = new DrawerBuilder()
                .withActivity(getActivity())
                .withDrawerWidthDp(260)
                .withStickyHeader(R.layout.view_drawer_header)
                .withStickyHeaderShadow(false)
                .withStickyFooter(R.layout.view_drawer_footer)
                .withStickyFooterShadow(false)
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(1)
                        .withIcon(R.drawable.ic_nd_search)
                        .withName(R.string.navigation_option_search)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(2)
                        .withIcon(R.drawable.ic_history)
                        .withName(R.string.navigation_option_history)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(3)
                        .withIcon(R.drawable.ic_discount)
                        .withName(R.string.navigation_option_discount)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(4)
                        .withIcon(R.drawable.ic_share)
                        .withName(R.string.navigation_option_share)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(5)
                        .withIcon(R.drawable.ic_rate)
                        .withName(R.string.navigation_option_rate)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(6)
                        .withIcon(R.drawable.ic_contact)
                        .withName(R.string.navigation_option_contact)
                        .withIconTintingEnabled(true))
                .addDrawerItems(new PrimaryDrawerItem()
                        .withIdentifier(7)
                        .withIcon(R.drawable.ic_about)
                        .withName(R.string.navigation_option_about)
                        .withIconTintingEnabled(true))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // The drawer item identifier is cast to int so it can be used in the
                        // switch.
                        switch ((int) drawerItem.getIdentifier()) {
                            case 1:
                                // Current screen
                                break;
                            case 2:
                                // History
                                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
                                break;
                            case 3:
                                // Discounts
                                startActivity(new Intent(getActivity(), DiscountActivity.class));
                                break;
                            case 4:
                                // Share
                                SocialUtils.shareApp(getActivity());
                                break;
                            case 5:
                                // Rate
                                SocialUtils.rateApp(getActivity());
                                break;
                            case 6:
                                // Contact
                                EmailUtils.sendContactEmail(getActivity());
                                break;
                            case 7:
                                // About
                                startActivity(new Intent(getActivity(), AboutActivity.class));
                                break;
                        }
                        // Whichever item was tapped, the drawer closes and its selection is reset
                        // to the search entry without firing the click listener again. This way
                        // returning from another screen never leaves a different item highlighted.
                        navigationDrawer.closeDrawer();
                        navigationDrawer.setSelection(1, false);
                        return true;
                    }
                }).build();

        // Select Search Home by default
        navigationDrawer.setSelection(1, false);
    }

    private void setupSearchView() {

        // The progress indicator starts hidden; searchSuggestions shows it and a suggestion result
        // or an error hides it.
        showProgressBar(false);
        List<SuggestionDTO> suggestions = new ArrayList<>();
        // The adapter starts empty and is filled by the history load in onResume. This fragment is
        // passed in as the listener, so taps on a row reach onItemSelected.
        suggestionsAdapter = new SuggestionListAdapter(suggestions, this);
        mSearchView.setAdapter(suggestionsAdapter);
        mSearchView.showLogo(false);

        DrawerArrowDrawable drawable = new DrawerArrowDrawable(getActivity());
        drawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        mSearchView.setIcon(drawable);
        mSearchView.showIcon(searchShowDrawerIcon);
        // While the box is in search mode, the icon leaves search mode and restores the icon.
        // Otherwise it opens the drawer, if the drawer has been built.
        mSearchView.setOnIconClickListener(() -> {
            if (mSearchView.isActivated()) {
                mSearchView.setActivated(false);
                mSearchView.showIcon(searchShowDrawerIcon);
            } else {
                if (navigationDrawer != null)
                    navigationDrawer.openDrawer();
            }
        });

        // The query argument is ignored: the text is read back from the view and trimmed, so "
        // paracetamol  " is searched as "paracetamol" and a text of only spaces does nothing.
        mSearchView.setOnSearchListener(query -> {
            mSearchView.setActivated(false);
            mSearchView.showIcon(searchShowDrawerIcon);
            String search = mSearchView.getText().toString().trim();
            if (search.length() > 0)
                normalSearch(search);
        });
        mSearchView.setOnMenuItemClickListener(this);

        mSearchView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                String search = s.toString().trim();
                // Both the clear and search buttons need trimmed, non-empty text while the box is
                // activated, so typing spaces alone shows neither.
                SearchFragment.this.showClearButton((search.length() > 0) && mSearchView
                        .isActivated());
                SearchFragment.this.showSearchButton((search.length() > 0) && mSearchView
                        .isActivated());

                // Cancelling here restarts the 500 ms window on every keystroke. If "p", "pa" and
                // "par" are typed within it, only "par" is sent.
                if (mTimer != null) {
                    mTimer.cancel();
                }

                if (shouldSearch) {
                    // Non-empty text below the threshold neither requests suggestions nor changes
                    // the list. Only fully empty text switches back to history.
                    if (search.length() >= AppConstants.MIN_SEARCH_THRESHOLD) {
                        // Debounce suggestion requests while the user is typing
                        mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's own thread. The fragment may have
                                // been detached meanwhile, and the UI work must run on the main
                                // thread, where the views may have been unbound since posting.
                                if (SearchFragment.this.getActivity() != null)
                                    SearchFragment.this.getActivity().runOnUiThread(() ->
                                            {
                                                // mSearchView turns null once the views are unbound,
                                                // so a task posted just before onDestroyView does
                                                // nothing.
                                                if (mSearchView != null)
                                                    SearchFragment.this.searchSuggestions(search);
                                            }
                                    );
                            }
                        }, 500L);
                    } else if (search.length() == 0) {
                        // Show search history
                        suggestionsAdapter.updateList(searchHistoryItems);
                    }
                }
            }
        });

        // This listener can fire while views are being torn down, so it returns early once the
        // binding has cleared mSearchView.
        mSearchView.setOnSearchFocusChangedListener(hasFocus -> {
            if (mSearchView == null)
                return;

            // Untrimmed length is used here, so text made only of spaces counts as non-empty,
            // unlike the trimmed checks in the text watcher and the submit paths.
            boolean emptyText = mSearchView.getText().length() == 0;

            SearchFragment.this.showClearButton(hasFocus && !emptyText);
            // The search button only needs text, whatever the focus, while the clear button also
            // needs focus.
            SearchFragment.this.showSearchButton(!emptyText);
            if (!hasFocus)
                SearchFragment.this.showProgressBar(false);

            mSearchView.showLogo(false);

            if (hasFocus)
                mSearchView.showIcon(true);
            else
                mSearchView.showIcon(searchShowDrawerIcon);
        });

        // The clear and search menu icons are wrapped before tinting, so the accent tint applies
        // to this copy rather than to the shared drawable.
        Drawable drawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_clear));
        DrawableCompat.setTint(drawable2, ContextCompat.getColor(getActivity(), R.color
                .colorAccent));
        mSearchView.getMenu().findItem(R.id.menu_clear).setIcon(drawable2);

        Drawable drawable3 = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_search));
        DrawableCompat.setTint(drawable3, ContextCompat.getColor(getActivity(), R.color
                .colorAccent));
        mSearchView.getMenu().findItem(R.id.menu_search).setIcon(drawable3);

        // Start with an empty query
        mSearchView.setText(null);
    }

    private void setupOptions() {

        // Maps the checked button id to the type key; any id without a case falls back to
        // "product".
        searchTypes.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.fragment_search_options_product:
                    selectedSearchType = "product";
                    break;
                case R.id.fragment_search_options_drug:
                    selectedSearchType = "drug";
                    break;
                case R.id.fragment_search_options_lab:
                    selectedSearchType = "laboratory";
                    break;
                default:
                    selectedSearchType = "product";
                    break;
            }
            // Setting the same text again fires the text watcher, so suggestions are requested
            // again under the new type, or history is shown if the box is empty. History for the
            // new type is then reloaded.
            mSearchView.setText(mSearchView.getText());
            ((SearchPresenter) presenter).getSearchHistory(selectedSearchType);
        });
    }

    @Override
    public void showError(String message) {
        // The progress indicator is hidden, since a failed suggestion request never reaches
        // onSuccessGetSuggestions.
        ViewUtils.displayToast(message);
        showProgressBar(false);
    }

    private void searchSuggestions(String search) {
        // The indicator stays visible until onSuccessGetSuggestions or showError hides it.
        showProgressBar(true);

        ((SearchPresenter) presenter).getSuggestions(selectedSearchType, search);
    }

    private void showSearchButton(boolean show) {
        // These helpers look the item up in the search view's menu on each call, so they need the
        // menu with these ids already in place and the view still bound.
        MenuItem menuItem = mSearchView.getMenu().findItem(R.id.menu_search);
        menuItem.setVisible(show);
    }

    private void showProgressBar(boolean show) {
        MenuItem menuItem = mSearchView.getMenu().findItem(R.id.menu_progress);
        menuItem.setVisible(show);
    }

    private void showClearButton(boolean show) {
        MenuItem menuItem = mSearchView.getMenu().findItem(R.id.menu_clear);
        menuItem.setVisible(show);
    }

    @Override
    public void onSuccessGetSuggestions(List<SuggestionDTO> suggestions) {
        // An empty result shows the history instead of an empty list, and so does a result that
        // arrives after the query was cleared.
        if (suggestions.size() > 0 && mSearchView.getText().toString().trim().length() > 0)
            suggestionsAdapter.updateList(suggestions);
        else
            suggestionsAdapter.updateList(searchHistoryItems);

        // The indicator is hidden whichever list was shown.
        showProgressBar(false);
    }

    @Override
    public void onSuccessGetSearchHistory(List<SuggestionDTO> items) {
        // The reference is kept so that later empty queries, cleared queries and empty suggestion
        // results can show this list again.
        searchHistoryItems = items;

        suggestionsAdapter.updateList(items);
    }

    @Override
    public void shouldUpdate() {
        // The presenter may report after the fragment is detached. Without this guard,
        // getChildFragmentManager would throw instead of showing the dialog.
        if (!isAdded())
            return;

        UpdateDialog.newInstance()
                .show(getChildFragmentManager(), UpdateDialog.TAG);
    }

    @Override
    public void shouldRate() {
        if (!isAdded())
            return;

        RateDialog.newInstance()
                .show(getChildFragmentManager(), RateDialog.TAG);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Only the search and clear items are handled; any other id is still reported as consumed
        // by the return value.
        switch (menuItem.getItemId()) {
            case R.id.menu_search:
                // Trimmed, and ignored when blank, like a query submitted from the keyboard.
                String search = mSearchView.getText().toString().trim();
                if (search.length() > 0)
                    normalSearch(search);
                break;
            case R.id.menu_clear:
                clearSearch();
                mSearchView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
        }

        return true;
    }

    @Override
    public void onItemSelected(Object object) {
        // Rows come from SuggestionListAdapter, so the object is cast to SuggestionDTO; history
        // rows and backend suggestions both arrive here.
        SuggestionDTO item = (SuggestionDTO) object;
        mSearchView.setActivated(false);
        mSearchView.showIcon(searchShowDrawerIcon);
        // The flag is cleared only around setText, because the text watcher runs during that call.
        shouldSearch = false;
        mSearchView.setText(item.getName());
        shouldSearch = true;

        ((SearchPresenter) presenter).addSearchHistoryItem(item.getName(), selectedSearchType,
                item.isFromBackend());

        // Only backend suggestions are logged as analytics search events and counted in the search
        // stats. History rows are still recorded above, with their own flag.
        if (item.isFromBackend()) {
            if (getActivity() != null) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, selectedSearchType);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event
                        .SEARCH, params);
            }

            ((SearchPresenter) presenter).updateSearchStats(item.getName(), selectedSearchType);
        }

        // The result screen opens with the selected type as it stands now, which may differ from
        // the type the history row was saved under.
        doSearch(item.getName());
    }

    private void normalSearch(String search) {
        // A typed query leaves search mode and is recorded as not coming from a suggestion before
        // the results open.
        mSearchView.setActivated(false);

        ((SearchPresenter) presenter).addSearchHistoryItem(search, selectedSearchType, false);
        doSearch(search);
    }

    private void clearSearch() {
        // Clearing the text fires the text watcher, which shows history for empty text; the
        // explicit update makes sure history shows even when shouldSearch is off.
        mSearchView.setText(null);
        suggestionsAdapter.updateList(searchHistoryItems);
    }

    /**
     * If the box is in search mode, leaves it, restores the icon and returns true. Otherwise it
     * changes nothing and returns false, so the caller can tell whether the call did anything.
     */
    public boolean isSearchMode() {
        if (mSearchView.isActivated()) {
            mSearchView.setActivated(false);
            mSearchView.showIcon(searchShowDrawerIcon);
            return true;
        }

        return false;
    }

    private void doSearch(String query) {
        // Starting the activity needs a host context, so the search is dropped when the fragment
        // is detached.
        if (getActivity() == null)
            return;

        startActivity(MedsListActivity.getCallingIntent(getActivity(), query, selectedSearchType));
    }

    private void setupAds() {
        // Loading is skipped without a host activity. Otherwise one default ad request is sent to
        // the bound banner.
        if (getActivity() == null)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
