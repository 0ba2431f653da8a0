package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.ApiService;
import com.mivodex.preciosmedicamentos.business.data.backend.response.BaseResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.util.CheckConnection;
import com.mivodex.preciosmedicamentos.business.data.backend.util.RestClient;
import com.mivodex.preciosmedicamentos.util.BaseUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base for JSON backend calls. The resolver is its own Retrofit callback and keeps the latest
 * subscriber in a field, so responses always go to the most recent subscription.
 */
public abstract class BaseResolver<T extends BaseResponse> implements Callback<T> {

    /**
     * Cliente API REST
     */
    protected ApiService client;

    /**
     * Subscriber de la llamada al servicio REST
     */
    protected Subscriber<? super T> subscriber;

    /**
     * Determina si se usarán datos ficticios en lugar de datos remotos
     */
    private boolean useMockData = false;

    /**
     * Constructor por defecto
     */
    protected BaseResolver() {
        client = RestClient.INSTANCE.getApiService();
    }

    /**
     * Se comunica con el backend para realizar una solicitud
     *
     * @param param Parámetros para realizar la llamada
     * @return Respuesta
     */
    public Observable<T> makeCall(final Map<String, Object> param) {
        // Nothing runs until subscription. Each subscribe triggers a new request.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Stored before the request is enqueued because onResponse and onFailure emit
                // through this field.
                BaseResolver.this.subscriber = subscriber;
                // In mock mode connectivity is never checked.
                if (!isUseMockData()) {
                    if (isNetworkConnectivityAvailable()) {
                        getDataFromBackend(param);
                    } else {
                        subscriber.onError(new Exception("Se requiere de una conexión de Internet para realizar la acción."));
                    }
                } else {
                    getMockData(param);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Obtiene los datos desde el servidor remoto
     *
     * @param param Parámetros para realizar la llamada
     */
    protected abstract void getDataFromBackend(final Map<String, Object> param);

    /**
     * Obtiene datos ficticios en vez de remotos
     */
    protected void getMockData(final Map<String, Object> param) {
        // Default for resolvers that have no mock data: it errors instead of emitting.
        subscriber.onError(new Exception("No getMockData() method implementation found. Please override getMockData() in your resolver."));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T responseObject;
            // For a non-2xx status the error body is parsed as JSON so its status can still be
            // checked below.
            if (isResponseOk(response.code())) {
                responseObject = response.body();
            } else {
                String stringError = response.errorBody().string();
                responseObject = BaseUtils.getMapper()
                        .readValue(stringError, new TypeReference<T>() {
                        });
            }
            // Set on both paths before isResponseOk() is called, so that check can depend on the
            // HTTP code.
            responseObject.setStatusCode(response.code());

            // A 2xx HTTP code can still end in onError if the parsed response rejects it.
            if (responseObject.isResponseOk()) {
                onSuccessResponse(responseObject);
                subscriber.onNext(responseObject);
                subscriber.onCompleted();
            } else {
                onFailResponse(responseObject);
                subscriber.onError(new Exception("Sistema no operativo actualmente.\nIntente nuevamente más tarde."));
            }
        } catch (Exception e) {
            // Any exception while reading or parsing, including a null body, ends in the same
            // generic message.
            onFailResponse(e);
            subscriber.onError(new Exception("Sistema no operativo actualmente.\nIntente nuevamente más tarde."));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures pass the original throwable on, unlike the generic message used in
        // onResponse.
        onFailResponse(t);
        subscriber.onError(t);
    }

    /**
     * Se llama cuando la respuesta recibida desde el backend es aceptada
     *
     * @param responseObject respuesta aceptada por el servidor
     */
    protected void onSuccessResponse(BaseResponse responseObject) {
        /* Metodo para sobreescribirlo en los hijos */
    }

    /**
     * Se llama cuando la respuesta recibida desde el backend no es aceptada
     *
     * @param responseObject respuesta denegada por el servidor
     */
    protected void onFailResponse(BaseResponse responseObject) {
        /* Metodo para sobreescribirlo en los hijos */
    }

    /**
     * Se llama cuando ocurre un error en la llamada o al procesar la respuesta
     *
     * @param t excepción lanzada
     */
    protected void onFailResponse(Throwable t) {
        /* Metodo para sobreescribirlo en los hijos */
    }

    /**
     * Valida la conexión a Internet
     *
     * @return verdadero si se cuenta con una conexión a Internet, falso en caso contrario
     */
    private boolean isNetworkConnectivityAvailable() {
        return CheckConnection.getInstance(App.applicationContext).isOnline();
    }

    /**
     * Verifica si el estado (status code) de la respuesta se encuentra dentro del rango de 200 a 299
     *
     * @param code estado (status code) de la respuesta
     * @return verdadero si el estado (status code) de la respuesta se encuentra dentro del rango
     * de 200 a 299, falso en caso contrario
     */
    private boolean isResponseOk(int code) {
        // For example, 204 counts as OK and 304 does not.
        return code >= 200 && code <= 299;
    }

    /**
     * Verifica si se usarán datos ficticios en lugar de datos remotos
     *
     * @return verdadero si se usarán datos ficticios en lugar de datos remotos, falso en caso contrario
     */
    public boolean isUseMockData() {
        return useMockData;
    }

    /**
     * One-way switch: nothing sets it back to false.
     */
    public void setUseMockData() {
        this.useMockData = true;
    }
}
