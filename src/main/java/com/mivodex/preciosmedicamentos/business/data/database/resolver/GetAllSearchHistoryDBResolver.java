/*
 * Builds an Observable that, on each subscription, queries the shared Realm for every
 * search-history entry and emits them as one list sorted by lastSearchDate, newest first, then
 * completes. Both the query and delivery are scheduled on the Android main thread.
 */
package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import io.realm.Sort;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GetAllSearchHistoryDBResolver extends BaseDBResolver {

    /**
     * The query runs on subscription, not when this method is called; an empty table emits an
     * empty list.
     */
    public Observable<List<SearchHistoryItemRealm>> executeQuery() {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistoryItemRealm>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistoryItemRealm>> subscriber) {
                // Find all
                subscriber.onNext(realm
                        .where(SearchHistoryItemRealm.class)
                        .findAll()
                        // Sort by date
                        .sort("lastSearchDate", Sort.DESCENDING));
                // One emission only, so subscribers receive the whole sorted list at once and then
                // completion.
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
