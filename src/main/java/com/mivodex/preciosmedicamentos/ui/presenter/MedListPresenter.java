/*
 * Loads the medicine list for a search and hands it to a MedsListView, sorted by a stored
 * preference. getMeds subscribes to the business manager's list. The subscriber turns each
 * MedModel into a MedDTO and puts it in the shared items list, then sort orders that list and
 * delivers it. sort is public, so it can re-sort and resend the current items without a new
 * request.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.model.MedListModel;
import com.mivodex.preciosmedicamentos.business.model.MedModel;
import com.mivodex.preciosmedicamentos.ui.model.MedDTO;
import com.mivodex.preciosmedicamentos.ui.util.ErrorUtils;
import com.mivodex.preciosmedicamentos.ui.util.comparator.NameComparator;
import com.mivodex.preciosmedicamentos.ui.util.comparator.PriceComparator;
import com.mivodex.preciosmedicamentos.ui.view.MedsListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class MedListPresenter extends BasePresenter {

    private SharedPreferences preferences;

    public MedListPresenter(Context ctx) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    //region REQUESTS
    public void getMeds(String search, String searchType) {
        // The search type is passed first, then the search text.
        addSubscription(App.businessManager.getMedList(searchType, search).subscribe(createGetMedsSubscriber()));
    }
    //endregion

    //region SUBSCRIBERS
    private Subscriber<MedListModel> createGetMedsSubscriber() {
        return new Subscriber<MedListModel>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // Clearing before showing the error means a later sort call delivers an empty list
                // rather than the previous results.
                items.clear();
                if(view != null) {
                    view.showError(ErrorUtils.getErrorMsg(e));
                }
            }

            @Override
            public void onNext(MedListModel model) {
                // Each response replaces the previous items instead of adding to them; a null
                // model or list leaves the list empty but still calls sort.
                items.clear();
                if(model != null && model.getList() != null) {
                    for (MedModel med : model.getList()) {
                        items.add(new MedDTO(med));
                    }
                }
                sort();
            }
        };
    }
    //endregion

    List<Object> items = new ArrayList<>();
    public void sort() {
        // A DEFAULT_SORT value of 0, which is also the default when the key is unset, sorts by
        // price. Any other value, for example 1, sorts by name.
        int itemSelected = preferences.getInt("DEFAULT_SORT", 0);
        if (itemSelected == 0) {
            Collections.sort(items, new PriceComparator());
        } else {
            Collections.sort(items, new NameComparator());
        }
        // The view must be a MedsListView; any other BaseView makes this cast throw
        // ClassCastException.
        if(view != null) {
            ((MedsListView) view).onSuccessGetMeds(items);
        }
    }
}
