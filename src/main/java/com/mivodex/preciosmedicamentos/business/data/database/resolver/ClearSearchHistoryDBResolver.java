/*
 * Removes only the search history items from the inherited Realm when subscribed, on the main
 * thread; objects of other classes stay.
 */
package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClearSearchHistoryDBResolver extends BaseDBResolver {

    /**
     * Deletes every search history item, then emits true.
     */
    public Observable<Boolean> executeQuery() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // One transaction removes every SearchHistoryItemRealm, so a failure leaves the
                // history as it was.
                realm.executeTransaction(r -> r.delete(SearchHistoryItemRealm.class));
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
