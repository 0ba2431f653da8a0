/*
 * Saves a search to the history database through an RxJava Observable that emits true once the
 * write succeeds. Subscribing stores the subscriber and the search arguments in fields.
 * updateDatabase then builds a SearchHistoryItemRealm stamped with the current time and subscribes
 * to DatabaseManager.addSearchHistoryItem, passing its value or error to the stored subscriber.
 * The fields hold the latest subscription's state, so updateDatabase must run after they are set.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.DatabaseManager;
import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import rx.Observable;
import rx.Subscriber;

public class AddSearchHistoryItemBusinessResolver extends BaseBusinessResolver {

    private Subscriber<? super Boolean> subscriber;

    private String search;
    private String type;
    private boolean wasSuggestion;

    public AddSearchHistoryItemBusinessResolver(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    public Observable<Boolean> getObservable(String search, String type, boolean wasSuggestion) {
        return Observable.create(

                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        AddSearchHistoryItemBusinessResolver.this.subscriber = subscriber;
                        AddSearchHistoryItemBusinessResolver.this.search = search;
                        AddSearchHistoryItemBusinessResolver.this.type = type;
                        AddSearchHistoryItemBusinessResolver.this.wasSuggestion = wasSuggestion;

                        updateDatabase();
                    }
                });
    }

    private void updateDatabase() {

        // Only search is trimmed here; type is stored exactly as given.
        SearchHistoryItemRealm model = new SearchHistoryItemRealm(search.trim(), type, wasSuggestion, System.currentTimeMillis());

        databaseManager.addSearchHistoryItem(model).subscribe(new Subscriber<Boolean>() {
            // Completion is signalled from onSuccessUpdateDatabase instead, so the outer
            // Observable completes only after the database emits a value.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // If passing the error on throws, the thrown exception is sent to the subscriber
                // instead.
                try {
                    onFailureUpdateDatabase(e);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }

            @Override
            public void onNext(Boolean bool) {
                onSuccessUpdateDatabase(bool);
            }
        });

    }

    private void onFailureUpdateDatabase(Throwable throwable) {
        subscriber.onError(throwable);
    }

    /**
     * Emits true whatever Boolean the database returned, then completes.
     */
    private void onSuccessUpdateDatabase(Boolean bool) {
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
