/*
 * Loads every stored search history entry and emits it once as a SearchHistoryListModel through an
 * RxJava Observable. Subscribing stores the subscriber in a field and calls getFromDatabase, which
 * subscribes to DatabaseManager.getAllSearchHistory. Each list it emits is converted item by item
 * into SearchHistoryModel objects, and an error is forwarded to the stored subscriber.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;
import com.mivodex.preciosmedicamentos.business.data.database.DatabaseManager;
import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryListModel;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetAllSearchHistoryBusinessResolver extends BaseBusinessResolver {

    private Subscriber<? super SearchHistoryListModel> subscriber;
    private List<SuggestionEntity> items;

    public GetAllSearchHistoryBusinessResolver(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    public Observable<SearchHistoryListModel> getObservable() {
        return Observable.create(

                new Observable.OnSubscribe<SearchHistoryListModel>() {
                    @Override
                    public void call(Subscriber<? super SearchHistoryListModel> subscriber) {
                        GetAllSearchHistoryBusinessResolver.this.subscriber = subscriber;

                        getFromDatabase();
                    }
                });
    }


    private void getFromDatabase() {
        databaseManager.getAllSearchHistory().subscribe(new Subscriber<List<SearchHistoryItemRealm>>() {
            // The outer Observable is completed from onSuccessGetFromDatabase after the converted
            // list is emitted, not here.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown while forwarding the error is itself sent to the subscriber.
                try {
                    onFailureGetFromDatabase(e);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }

            // Each list emitted by the database yields its own SearchHistoryListModel, followed by
            // onCompleted.
            @Override
            public void onNext(List<SearchHistoryItemRealm> items) {
                onSuccessGetFromDatabase(items);
            }
        });
    }

    private void onFailureGetFromDatabase(Throwable throwable) {
        subscriber.onError(throwable);
    }

    private void onSuccessGetFromDatabase(List<SearchHistoryItemRealm> items) {

        List<SearchHistoryModel> itemsModel = new ArrayList<>();

        // A null list from the database still produces an emitted model, holding an empty list
        // rather than null.
        if (items != null) {

            // Entries keep the database's order, and each is copied field by field without
            // trimming.
            for (SearchHistoryItemRealm searchHistoryItemRealm : items) {
                SearchHistoryModel searchHistoryModel = new SearchHistoryModel(searchHistoryItemRealm);

                itemsModel.add(searchHistoryModel);
            }
        }

        SearchHistoryListModel searchHistoryListModel = new SearchHistoryListModel();
        searchHistoryListModel.setList(itemsModel);

        subscriber.onNext(searchHistoryListModel);
        subscriber.onCompleted();
    }
}
