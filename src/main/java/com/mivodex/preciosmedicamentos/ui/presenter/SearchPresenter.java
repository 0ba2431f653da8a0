/*
 * Drives the search screen: it fetches suggestions and recent history entries for a search type,
 * and checks whether to prompt for an app update or a rating. Suggestions and history both arrive
 * as SuggestionListModel and are turned into SuggestionDTO lists, but they go to different
 * SearchView callbacks. Adding history entries and updating search stats are fire-and-forget
 * requests whose results and errors are ignored. Each callback to the view is skipped once view is
 * null, for example after onDestroy.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.response.UpdateResponse;
import com.mivodex.preciosmedicamentos.business.model.SuggestionListModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.model.SuggestionDTO;
import com.mivodex.preciosmedicamentos.ui.util.ErrorUtils;
import com.mivodex.preciosmedicamentos.ui.view.SearchView;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchPresenter extends BasePresenter {

    //region REQUESTS
    public void getSuggestions(String searchType, String searchText) {
        // Arguments go in the same order as this method's parameters: search type first, then the
        // text.
        addSubscription(App.businessManager.getSuggestions(searchType, searchText).subscribe(createGetSuggestionsSubscriber()));
    }

    public void addSearchHistoryItem(String search, String type, boolean wasSuggestion) {
        addSubscription(App.businessManager.addSearchHistoryItem(search, type, wasSuggestion).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Boolean result) {}
        }));
    }

    public void getSearchHistory(String searchType) {
        // The number of history entries asked for is fixed by
        // AppConstants.SEARCHVIEW_HISTORY_SUGGESTIONS_LIMIT, not by the caller.
        addSubscription(App.businessManager.getSearchHistory(searchType, AppConstants.SEARCHVIEW_HISTORY_SUGGESTIONS_LIMIT).subscribe(createGetSearchHistorySubscriber()));
    }

    public void updateSearchStats(String search, String searchType) {
        // Like addSearchHistoryItem, this ignores the result and any error, so a failed stats
        // update is never reported.
        addSubscription(App.businessManager.updateSearchStats(search, searchType).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Boolean result) {}
        }));
    }

    public void checkAppUpdate() {
        addSubscription(App.businessManager.getBackendManager().getLatestVersion().subscribe(new Subscriber<UpdateResponse>() {
            @Override
            public void onCompleted() {}

            // A failed version check is dropped without telling the view.
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(UpdateResponse updateResponse) {
                int versionCode = App.getVersionCode();
                // Compares integer version codes. With an installed code of 41 and a latest of 42,
                // 41 < 42 so shouldUpdate is called; an equal or higher installed code does
                // nothing.
                if(versionCode < updateResponse.getLatestVersion()) {
                    if (view != null) {
                        ((SearchView) view).shouldUpdate();
                    }
                }
            }
        }));
    }

    public void checkRateApp() {
        // The counter is only read here, never incremented.
        int appUseCount = SharedPrefs.loadInt(SharedPrefs.Constants.APP_USE_COUNTER, 0);
        // The rate prompt needs SHOW_RATE_DIALOG to be true (true when unset) and the use count to
        // be a multiple of 10, such as 10, 20 or 30. The default count of 0 also passes.
        // RateDialog sets the flag to false to stop the prompt for good.
        if (SharedPrefs.fetchBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, true) && appUseCount % 10 == 0) {
            if (view != null) {
                ((SearchView) view).shouldRate();
            }
        }
    }
    //endregion

    //region SUBSCRIBERS
    private Subscriber<SuggestionListModel> createGetSuggestionsSubscriber() {
        return new Subscriber<SuggestionListModel>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    // Unlike the history load, a failed suggestion request is shown to the user,
                    // with its message mapped through ErrorUtils.
                    view.showError(ErrorUtils.getErrorMsg(e));
                }
            }

            @Override
            public void onNext(SuggestionListModel model) {
                // A null model or null list still gives the view an empty list, which replaces any
                // earlier suggestions it shows.
                List<SuggestionDTO> items = new ArrayList<>();
                if(model != null && model.getList() != null) {
                    for (SuggestionModel suggestionModel : model.getList()) {
                        items.add(new SuggestionDTO(suggestionModel));
                    }
                }

                if(view != null) {
                    ((SearchView) view).onSuccessGetSuggestions(items);
                }
            }
        };
    }

    private Subscriber<SuggestionListModel> createGetSearchHistorySubscriber() {
        return new Subscriber<SuggestionListModel>() {
            @Override
            public void onCompleted() {}

            // A failed history load is ignored, so no error is shown and the view is not called.
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(SuggestionListModel model) {
                List<SuggestionDTO> items = new ArrayList<>();
                if(model != null && model.getList() != null) {
                    for (SuggestionModel searchHistoryModel : model.getList()) {
                        // History entries come back as SuggestionModel objects, so they use the
                        // same DTO as live suggestions.
                        items.add(new SuggestionDTO(searchHistoryModel));
                    }
                }

                if(view != null) {
                    ((SearchView) view).onSuccessGetSearchHistory(items);
                }
            }
        };
    }
    //endregion
}
