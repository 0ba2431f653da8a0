/*
 * Realm model for one search-history entry: the text searched, its type, whether it came from a
 * suggestion and when it was last searched. The primary key joins search and type, so each pair of
 * them has exactly one key value.
 */
package com.mivodex.preciosmedicamentos.business.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchHistoryItemRealm extends RealmObject {

    /**
     * Built as search + "|" + type from the trimmed values, e.g. " aspirin " and "med " give
     * "aspirin|med".
     */
    @PrimaryKey
    private String searchType;
    private String search;
    /**
     * The history queries sort on this field, newest first.
     */
    private long lastSearchDate;
    private String type;
    private boolean wasSuggestion;

    /**
     * Constructor with no arguments, for Realm; every string starts empty, the date at 0 and
     * wasSuggestion false.
     */
    public SearchHistoryItemRealm() {
        searchType = "";
        search = "";
        lastSearchDate = 0L;
        type = "";
        wasSuggestion = false;
    }

    /**
     * search and type must not be null, because both are trimmed before being stored.
     */
    public SearchHistoryItemRealm(String search, String type, boolean wasSuggestion, long lastSearchDate) {
        this.search = search.trim();
        this.type = type.trim();
        this.wasSuggestion = wasSuggestion;
        this.lastSearchDate = lastSearchDate;
        // Primary key built from the trimmed search and type
        this.searchType = this.search + "|" + this.type;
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
