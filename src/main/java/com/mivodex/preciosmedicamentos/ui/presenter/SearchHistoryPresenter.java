/*
 * Reads, adds to and clears the stored search history for a SearchHistoryView. getSearchHistory
 * turns each SearchHistoryModel into a SearchHistoryDTO and delivers the list. clearSearchHistory
 * tells the view once the clear emits a result. Adding an entry is fire-and-forget: its result and
 * any error are ignored, and the view is not notified.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryListModel;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryModel;
import com.mivodex.preciosmedicamentos.ui.model.SearchHistoryDTO;
import com.mivodex.preciosmedicamentos.ui.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchHistoryPresenter extends BasePresenter {

    //region REQUESTS
    public void getSearchHistory() {
        addSubscription(App.businessManager.getAllSearchHistory().subscribe(createGetSearchHistorySubscriber()));
    }

    /**
     * Nothing refreshes the view after an add, so a caller that wants to show the new entry must
     * call getSearchHistory itself.
     */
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

    public void clearSearchHistory() {
        addSubscription(App.businessManager.clearSearchHistory().subscribe(createClearSearchHistorySubscriber()));
    }
    //endregion

    //region SUBSCRIBERS
    private Subscriber<SearchHistoryListModel> createGetSearchHistorySubscriber() {
        return new Subscriber<SearchHistoryListModel>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    // Shows the raw exception message, which can be null, instead of mapping it
                    // through ErrorUtils.
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(SearchHistoryListModel model) {
                // A null model or null list still produces an empty list, so an attached view
                // always gets a non-null list.
                List<SearchHistoryDTO> items = new ArrayList<>();
                if(model != null && model.getList() != null) {
                    for (SearchHistoryModel searchHistoryModel : model.getList()) {
                        items.add(new SearchHistoryDTO(searchHistoryModel));
                    }
                }

                if(view != null) {
                    ((SearchHistoryView) view).onSuccessGetSearchHistory(items);
                }
            }
        };
    }

    private Subscriber<Boolean> createClearSearchHistorySubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {}

            // A failed clear is ignored, so the view is not told and keeps showing what it had.
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Boolean b) {
                // The Boolean is not checked, so onSuccessClearSearchHistory runs for both true
                // and false.
                if(view != null) {
                    ((SearchHistoryView) view).onSuccessClearSearchHistory();
                }
            }
        };
    }
    //endregion
}
