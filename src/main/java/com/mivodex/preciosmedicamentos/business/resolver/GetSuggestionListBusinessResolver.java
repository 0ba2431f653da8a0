/*
 * Fetches search suggestions for a type and query from the backend and emits them once as a
 * SuggestionListModel through an RxJava Observable. Subscribing stores the subscriber and the
 * arguments in fields and checks connectivity. When offline, it emits NoConnectionAvailable
 * without calling the backend; when online, getFromBackend subscribes to
 * BackendManager.getSuggestions(type, query). The response list is saved in items and then
 * converted by emitModel, so items must be set before emitModel runs.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.BackendManager;
import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;
import com.mivodex.preciosmedicamentos.business.data.backend.response.SuggestionListResponse;
import com.mivodex.preciosmedicamentos.business.exceptions.NoConnectionAvailable;
import com.mivodex.preciosmedicamentos.business.model.SuggestionListModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetSuggestionListBusinessResolver extends BaseBusinessResolver {

    private Subscriber<? super SuggestionListModel> subscriber;

    private String query;
    private String type;


    private List<SuggestionEntity> items;

    public GetSuggestionListBusinessResolver(BackendManager backendManager) {
        super(backendManager);
    }

    public Observable<SuggestionListModel> getObservable(String type, String query) {
        return Observable.create(

                new Observable.OnSubscribe<SuggestionListModel>() {
                    @Override
                    public void call(Subscriber<? super SuggestionListModel> subscriber) {

                        GetSuggestionListBusinessResolver.this.subscriber = subscriber;
                        GetSuggestionListBusinessResolver.this.query = query;
                        GetSuggestionListBusinessResolver.this.type = type;

                        if (isNetworkConnectivityAvailable()) {

                            getFromBackend();

                        } else {

                            subscriber.onError(new NoConnectionAvailable());
                        }
                    }
                });
    }

    private void getFromBackend() {

        backendManager.getSuggestions(type, query).subscribe(new Subscriber<SuggestionListResponse>() {
            // The inner onCompleted does nothing; the outer Observable completes inside emitModel.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // If forwarding the error throws, that new exception is sent to the subscriber.
                try {
                    onFailureGetFromBackend(e);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }

            // Unlike onError, the conversion here runs without a try block, so an exception thrown
            // in emitModel is not caught in this onNext.
            @Override
            public void onNext(SuggestionListResponse suggestionListResponse) {
                onSuccessGetFromBackend(suggestionListResponse);
            }
        });

    }

    private void onFailureGetFromBackend(Throwable throwable) {
        subscriber.onError(throwable);
    }

    private void onSuccessGetFromBackend(SuggestionListResponse suggestionListResponse) {
        this.items = suggestionListResponse.getList();

        emitModel();
    }

    private void emitModel() {

        List<SuggestionModel> itemsModel = new ArrayList<>();

        // A null list still emits a model holding an empty list rather than null.
        if (items != null) {

            for (SuggestionEntity suggestionEntity : items) {
                SuggestionModel suggestionModel = new SuggestionModel(suggestionEntity);
                // The entity constructor leaves fromBackend false, so it is set here to mark these
                // as backend suggestions, while inHistory stays false. Two returned entities give
                // two models, each from the backend and not in history.
                suggestionModel.setFromBackend(true);

                itemsModel.add(suggestionModel);
            }
        }

        SuggestionListModel suggestionListModel = new SuggestionListModel();
        suggestionListModel.setList(itemsModel);

        subscriber.onNext(suggestionListModel);
        subscriber.onCompleted();
    }
}
