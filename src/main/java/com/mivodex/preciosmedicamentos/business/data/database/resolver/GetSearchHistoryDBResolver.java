/*
 * Builds an Observable that, on each subscription, queries the shared Realm for search-history
 * entries of one type and emits them as a single list sorted by lastSearchDate, newest first, then
 * completes. Both the query and delivery are scheduled on the Android main thread.
 */
package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import io.realm.Sort;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GetSearchHistoryDBResolver extends BaseDBResolver {

    /**
     * type is compared exactly and case-sensitively against the stored, trimmed value, so " med"
     * finds nothing stored as "med"; a type with no entries emits an empty list.
     */
    public Observable<List<SearchHistoryItemRealm>> executeQuery(final String type) {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistoryItemRealm>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistoryItemRealm>> subscriber) {
                // specific type
                subscriber.onNext(realm
                        .where(SearchHistoryItemRealm.class)
                        .equalTo("type", type)
                        .findAll()
                        .sort("lastSearchDate", Sort.DESCENDING));
                // Completion follows the single list, so subscribers get no further updates.
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
