/*
 * Saves one search history item in the inherited Realm and reports it through an Observable. The
 * write runs on the main thread when subscribed, and again on every new subscription.
 */
package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AddSearchHistoryItemDBResolver extends BaseDBResolver {

    /**
     * Inserts the item, or replaces the stored one with the same search and type, then emits true.
     */
    public Observable<Boolean> executeQuery(final SearchHistoryItemRealm item) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // If the transaction throws, Realm rolls it back and true is not emitted.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(item));
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
