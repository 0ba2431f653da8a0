/*
 * Sends a search word and type to the server's counting endpoint and reports the outcome as a
 * Boolean Observable. Like GetSuggestionsResolver, it implements Retrofit's Callback directly.
 * Subscribing stores the subscriber and enqueues the request, and the callbacks then emit to that
 * stored subscriber.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.ApiService;
import com.mivodex.preciosmedicamentos.business.data.backend.util.CheckConnection;
import com.mivodex.preciosmedicamentos.business.data.backend.util.RestClient;
import com.mivodex.preciosmedicamentos.business.exceptions.NoConnectionAvailable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateSearchStatsResolver implements Callback<String> {

    /**
     * Cliente API REST
     */
    protected ApiService client;

    /**
     * Subscriber de la llamada al servicio REST
     */
    protected Subscriber<? super Boolean> subscriber;

    /**
     * Constructor por defecto
     */
    public UpdateSearchStatsResolver() {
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

    public Observable<Boolean> makeCall(final Map<String, Object> param) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                UpdateSearchStatsResolver.this.subscriber = subscriber;
                if (isNetworkConnectivityAvailable()) {
                    getDataFromBackend(param);
                } else {
                    // When offline it fails with NoConnectionAvailable instead of a generic
                    // Exception, so a caller can recognize this case by its type.
                    subscriber.onError(new NoConnectionAvailable());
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
        // The key read here is search, not query as in the other resolvers, so a map built with
        // query would send the text "null".
        String query = String.valueOf(param.get("search"));
        String type = String.valueOf(param.get("type"));
        client.updateStats(query, type).enqueue(this);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Any HTTP response counts as success, because neither the status code nor the body is
        // read; a 500 reply also emits true and completes.
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only failures with no HTTP response at all, such as a lost connection or a timeout,
        // reach onError here.
        subscriber.onError(t);
    }
}
