/*
 * Turns each backend request into a call on a fresh resolver. Every public method puts its
 * arguments in a new HashMap under fixed keys and returns whatever Observable that resolver's
 * makeCall gives back. No state is kept between calls, so they can be made in any order.
 */
package com.mivodex.preciosmedicamentos.business.data.backend;

import com.mivodex.preciosmedicamentos.business.data.backend.resolver.CheckUpdateResolver;
import com.mivodex.preciosmedicamentos.business.data.backend.resolver.GetMedsResolver;
import com.mivodex.preciosmedicamentos.business.data.backend.resolver.GetProspectResolver;
import com.mivodex.preciosmedicamentos.business.data.backend.resolver.GetSuggestionsResolver;
import com.mivodex.preciosmedicamentos.business.data.backend.resolver.UpdateSearchStatsResolver;
import com.mivodex.preciosmedicamentos.business.data.backend.response.MedsListResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.response.ProspectResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.response.SuggestionListResponse;
import com.mivodex.preciosmedicamentos.business.data.backend.response.UpdateResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Entry point to the backend: each call builds the parameter map its resolver reads and returns
 * the resolver's Observable.
 */
public class BackendManager {

    /**
     * The argument order is type first, then query; getMeds matches it, but updateSearchStats
     * takes search before type.
     */
    public Observable<SuggestionListResponse> getSuggestions(String type, String query) {
        Map<String, Object> param = new HashMap<>();
        param.put("query", query);
        param.put("type", type);
        return new GetSuggestionsResolver().makeCall(param);
    }

    public Observable<MedsListResponse> getMeds(String type, String query) {
        Map<String, Object> param = new HashMap<>();
        param.put("query", query);
        param.put("type", type);
        return new GetMedsResolver().makeCall(param);
    }

    /**
     * Uses the key "search" rather than "query" for the searched text.
     */
    public Observable<Boolean> updateSearchStats(String search, String type) {
        Map<String, Object> param = new HashMap<>();
        param.put("search", search);
        param.put("type", type);
        return new UpdateSearchStatsResolver().makeCall(param);
    }

    /**
     * Takes no arguments, so its resolver gets an empty map rather than null.
     */
    public Observable<UpdateResponse> getLatestVersion() {
        return new CheckUpdateResolver().makeCall(new HashMap<>());
    }

    /**
     * Only the "query" key is set; no type is sent.
     */
    public Observable<ProspectResponse> getProspect(String query) {
        Map<String, Object> param = new HashMap<>();
        param.put("query", query);
        return new GetProspectResolver().makeCall(param);
    }
}
