/*
 * Describes one past search: its text, its type, whether it came from a suggestion, and when it
 * was last run as a millisecond timestamp. It extends RealmObject and can be built empty, from raw
 * values, or copied from a stored SearchHistoryItemRealm.
 */
package com.mivodex.preciosmedicamentos.business.model;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import io.realm.RealmObject;

public class SearchHistoryModel extends RealmObject {

    private String search;
    private long lastSearchDate;
    private String type;
    private boolean wasSuggestion;

    /**
     * Realm needs a public no-argument constructor; this one sets empty strings, a zero date and
     * false.
     */
    public SearchHistoryModel() {
        setSearch("");
        setLastSearchDate(0);
        setType("");
        setWasSuggestion(false);
    }

    /**
     * Search and type are trimmed, so "  aspirin " is stored as "aspirin". A null for either makes
     * trim throw a NullPointerException.
     */
    public SearchHistoryModel(String search, String type, boolean wasSuggestion, long lastSearchDate) {
        setSearch(search.trim());
        setType(type.trim());
        setWasSuggestion(wasSuggestion);
        setLastSearchDate(lastSearchDate);
    }

    /**
     * Copies the stored values exactly as they are, without trimming.
     */
    public SearchHistoryModel(SearchHistoryItemRealm searchHistoryItemRealm) {
        setSearch(searchHistoryItemRealm.getSearch());
        setType(searchHistoryItemRealm.getType());
        setWasSuggestion(searchHistoryItemRealm.isWasSuggestion());
        setLastSearchDate(searchHistoryItemRealm.getLastSearchDate());
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public long getLastSearchDate() {
        return lastSearchDate;
    }

    public void setLastSearchDate(long lastSearchDate) {
        this.lastSearchDate = lastSearchDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWasSuggestion() {
        return wasSuggestion;
    }

    public void setWasSuggestion(boolean wasSuggestion) {
        this.wasSuggestion = wasSuggestion;
    }
}
