/*
 * Fetches quick search suggestions as a plain comma-separated string and turns them into a
 * SuggestionListResponse. It can't extend BaseResolver, whose type must be a BaseResponse, because
 * the body here is a String, so it repeats the same pattern itself. makeCall wraps the request in
 * an Observable, and subscribing stores the subscriber and enqueues the Retrofit call. The result
 * then arrives through onResponse or onFailure, which both report to that stored subscriber.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.ApiService;
import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;
import com.mivodex.preciosmedicamentos.business.data.backend.response.SuggestionListResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.util.CheckConnection;
import com.mivodex.preciosmedicamentos.business.data.backend.util.RestClient;
import com.mivodex.preciosmedicamentos.ui.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GetSuggestionsResolver implements Callback<String> {

    /**
     * Cliente API REST
     */
    protected ApiService client;

    /**
     * Subscriber de la llamada al servicio REST
     */
    protected Subscriber<? super SuggestionListResponse> subscriber;

    /**
     * Constructor por defecto
     */
    public GetSuggestionsResolver() {
        this.client = RestClient.INSTANCE.getApiService();
    }

    /**
     * Valida la conexión a Internet
     *
     * @return verdadero si se cuenta con una conexión a Internet, falso en caso contrario
     */
    private boolean isNetworkConnectivityAvailable() {
        return CheckConnection.getInstance(App.applicationContext).isOnline();
    }

    public Observable<SuggestionListResponse> makeCall(final Map<String, Object> param) {
        return Observable.create(new Observable.OnSubscribe<SuggestionListResponse>() {
            @Override
            public void call(Subscriber<? super SuggestionListResponse> subscriber) {
                // The subscriber must be stored before the request is enqueued, since onResponse
                // and onFailure read it from this field.
                GetSuggestionsResolver.this.subscriber = subscriber;
                if (isNetworkConnectivityAvailable()) {
                    getDataFromBackend(param);
                } else {
                    // When offline, no request is made and the error reaches the subscriber at
                    // once.
                    subscriber.onError(new Exception("No network connectivity available"));
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Realiza llamada al backend
     *
     * @param param Parámetros para realizar la llamada
     */
    private void getDataFromBackend(final Map<String, Object> param) {
        // A missing key becomes the text "null" through String.valueOf and is sent as is.
        String query = String.valueOf(param.get("query"));
        String type = String.valueOf(param.get("type"));
        client.getSuggestions(query, type).enqueue(this);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        SuggestionListResponse responseObject = new SuggestionListResponse();
        List<SuggestionEntity> list = new ArrayList<>();
        // Any non-2xx status emits an error. A 2xx with a null or blank body still emits a
        // response whose list is empty.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                String results = response.body().toString();
                if (results.trim().length() > 0) {
                    // For example, the body "ibuprofeno,paracetamol" gives two capitalized
                    // suggestions. The pieces are not trimmed, and split drops trailing empty
                    // strings, so "a," gives one element while ",a" gives an empty first one.
                    String[] resultsArray = results.split(",");
                    for (String element : resultsArray) {
                        list.add(new SuggestionEntity(TextUtils.capitalizeString(element)));
                    }
                }
            }
            responseObject.setList(list);
            subscriber.onNext(responseObject);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("SUGGESTIONS ERROR"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network or conversion failures pass the Throwable unchanged to the subscriber.
        subscriber.onError(t);
    }
}
