/*
 * Reads the search history stored for one type and emits up to a limit of entries as a
 * SuggestionListModel through an RxJava Observable. Subscribing stores the subscriber, type and
 * limit in fields, then getFromDatabase subscribes to DatabaseManager.getSearchHistory(type). Each
 * list it emits is cut to the limit and turned into SuggestionModel objects marked as in history,
 * and an error is passed to the stored subscriber.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;
import com.mivodex.preciosmedicamentos.business.data.database.DatabaseManager;
import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;
import com.mivodex.preciosmedicamentos.business.model.SuggestionListModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetSearchHistoryBusinessResolver extends BaseBusinessResolver {

    private Subscriber<? super SuggestionListModel> subscriber;

    private List<SuggestionEntity> items;

    private Integer limit;
    private String type;

    public GetSearchHistoryBusinessResolver(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    public Observable<SuggestionListModel> getObservable(String type, Integer limit) {
        return Observable.create(

                new Observable.OnSubscribe<SuggestionListModel>() {
                    @Override
                    public void call(Subscriber<? super SuggestionListModel> subscriber) {
                        GetSearchHistoryBusinessResolver.this.subscriber = subscriber;
                        GetSearchHistoryBusinessResolver.this.type = type;
                        GetSearchHistoryBusinessResolver.this.limit = limit;

                        getFromDatabase();
                    }
                });
    }

    private void getFromDatabase() {

        databaseManager.getSearchHistory(type).subscribe(new Subscriber<List<SearchHistoryItemRealm>>() {
            // Completion is sent from onSuccessGetFromDatabase after the list is emitted, not
            // here.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // If forwarding the error throws, that exception is sent to the subscriber
                // instead.
                try {
                    onFailureGetFromDatabase(e);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }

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

        List<SuggestionModel> itemsModel = new ArrayList<>();

        if (items != null) {
            // A null, zero or too-large limit means take everything. With 3 items, a limit of 5 or
            // null becomes 3, while a limit of 2 stays 2 and keeps the first two entries. A
            // negative limit stays negative and yields an empty list.
            if (limit == null || limit == 0 || items.size() < limit) {
                // This overwrites the limit field, which the next subscription resets from its own
                // argument.
                limit = items.size();
            }

            // Entries come in the database's order, so the first limit items are the ones kept.
            for (int i = 0; i < limit; i++) {
                SuggestionModel suggestionModel = new SuggestionModel(items.get(i));

                itemsModel.add(suggestionModel);
            }
        }

        SuggestionListModel suggestionListModel = new SuggestionListModel();
        suggestionListModel.setList(itemsModel);

        subscriber.onNext(suggestionListModel);
        subscriber.onCompleted();

    }

}
