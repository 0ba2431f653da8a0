/*
 * Declares the Retrofit GET endpoints that the resolvers call. Each one is a relative PHP path
 * that sends the search word as query parameter palabra and, where there is one, the type as tipo.
 */
package com.mivodex.preciosmedicamentos.business.data.backend;

import com.mivodex.preciosmedicamentos.business.data.backend.response.MedsListResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.response.ProspectResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.response.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("update.php")
    Call<UpdateResponse> checkUpdate();

    /**
     * The body comes back as a raw String, and GetSuggestionsResolver splits it on commas to build
     * the suggestion list.
     */
    @GET("sugerencias.php")
    Call<String> getSuggestions(@Query("palabra") String query, @Query("tipo") String type);

    /**
     * UpdateSearchStatsResolver never reads this body and treats any response as success.
     */
    @GET("contar_busqueda.php")
    Call<String> updateStats(@Query("palabra") String search, @Query("tipo") String type);

    @GET("medicamentos.php")
    Call<MedsListResponse> getMedicamentos(@Query("palabra") String search, @Query("tipo") String type);

    @GET("prospect.php")
    Call<ProspectResponse> getProspecto(@Query("palabra") String filename);

}
