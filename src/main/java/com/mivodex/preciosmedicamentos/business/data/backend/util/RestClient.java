package com.mivodex.preciosmedicamentos.business.data.backend.util;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.ApiService;
import com.mivodex.preciosmedicamentos.util.BaseUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client for the process, on the base URL of the backend_url setting. Plain-text
 * answers (Call<String>) are read as they come; the others are JSON read with the app's mapper.
 */
public enum RestClient {

    INSTANCE;

    private final ApiService apiService;

    RestClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.applicationContext.getString(R.string.backend_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(BaseUtils.getMapper()))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
