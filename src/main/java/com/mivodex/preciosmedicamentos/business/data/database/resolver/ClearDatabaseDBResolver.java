/*
 * Empties the whole Realm, objects of every stored class, when its Observable is subscribed, with
 * the work and the result both on the main thread.
 */
package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import io.realm.Realm;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClearDatabaseDBResolver extends BaseDBResolver {

    /**
     * Deletes every stored object, then emits true.
     */
    public Observable<Boolean> executeQuery() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                realm.executeTransaction(Realm::deleteAll);
                // Reached only once deleteAll has committed; an exception skips it.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
