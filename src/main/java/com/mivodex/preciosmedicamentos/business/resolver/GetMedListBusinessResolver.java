/*
 * Fetches medicines matching a type and query from the backend and emits them once as a
 * MedListModel through an RxJava Observable. Subscribing stores the subscriber and the arguments
 * in fields, then checks connectivity. When offline, the subscriber gets a NoConnectionAvailable
 * error and the backend is never called; when online, getFromBackend subscribes to
 * BackendManager.getMeds. onSuccessGetFromBackend saves the response list in items before
 * emitModel reads it, so that order must hold.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.BackendManager;
import com.mivodex.preciosmedicamentos.business.data.backend.model.MedEntity;
import com.mivodex.preciosmedicamentos.business.data.backend.response.MedsListResponse;
import com.mivodex.preciosmedicamentos.business.exceptions.NoConnectionAvailable;
import com.mivodex.preciosmedicamentos.business.model.MedListModel;
import com.mivodex.preciosmedicamentos.business.model.MedModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetMedListBusinessResolver extends BaseBusinessResolver {

    private Subscriber<? super MedListModel> subscriber;

    private String query;
    private String type;


    private List<MedEntity> items;

    public GetMedListBusinessResolver(BackendManager backendManager) {
        super(backendManager);
    }

    /**
     * Arguments come type first, then query, the same order in which getMeds receives them.
     */
    public Observable<MedListModel> getObservable(String type, String query) {
        return Observable.create(

                subscriber -> {

                    GetMedListBusinessResolver.this.subscriber = subscriber;
                    GetMedListBusinessResolver.this.query = query;
                    GetMedListBusinessResolver.this.type = type;

                    if (isNetworkConnectivityAvailable()) {

                        getFromBackend();

                    } else {

                        subscriber.onError(new NoConnectionAvailable());
                    }
                });
    }

    private void getFromBackend() {

        backendManager.getMeds(type, query).subscribe(new Subscriber<MedsListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    onFailureGetFromBackend(e);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }

            @Override
            public void onNext(MedsListResponse medsListResponse) {
                // Wrapping the conversion here sends failures, such as a MedEntity with a null
                // prestaciones list, to the subscriber as an error instead of letting them escape
                // onNext.
                try {
                    onSuccessGetFromBackend(medsListResponse);
                } catch (Exception exception) {
                    subscriber.onError(exception);
                }
            }
        });

    }

    private void onFailureGetFromBackend(Throwable throwable) {
        subscriber.onError(throwable);
    }

    private void onSuccessGetFromBackend(MedsListResponse medsListResponse) {
        this.items = medsListResponse.getList();

        emitModel();
    }

    private void emitModel() {
        final List<MedModel> itemsModel = new ArrayList<>();

        // A response with a null list emits a MedListModel holding an empty list. A list of three
        // entities yields three MedModel objects in the same order.
        if (items != null) {

            for (MedEntity medEntity : items) {
                MedModel medModel = new MedModel(medEntity);

                itemsModel.add(medModel);
            }
        }

        subscriber.onNext(new MedListModel(itemsModel));
        subscriber.onCompleted();
    }
}
