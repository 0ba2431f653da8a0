/*
 * Carries one search-history entry to the UI: the search text, its type, whether it came from a
 * suggestion, and when it was last searched. It can be built empty, from separate values, or by
 * copying each field from a SearchHistoryModel. Setters allow the values to be changed afterwards.
 */
package com.mivodex.preciosmedicamentos.ui.model;

import com.mivodex.preciosmedicamentos.business.model.SearchHistoryModel;

public class SearchHistoryDTO {

    public SearchHistoryDTO () {}

    public SearchHistoryDTO (String search, String type, boolean wasSuggestion, long lastSearchDate) {
        this.search = search;
        this.type = type;
        this.wasSuggestion = wasSuggestion;
        this.lastSearchDate = lastSearchDate;
    }

    /**
     * Copies the values field by field, so searchHistoryModel must not be null.
     */
    public SearchHistoryDTO (SearchHistoryModel searchHistoryModel) {
        this.search = searchHistoryModel.getSearch();
        this.type = searchHistoryModel.getType();
        this.wasSuggestion = searchHistoryModel.isWasSuggestion();
        this.lastSearchDate = searchHistoryModel.getLastSearchDate();
    }

    private String search;

    private String type;

    private boolean wasSuggestion;

    /**
     * With the empty constructor this stays 0, wasSuggestion stays false, and both strings stay
     * null.
     */
    private long lastSearchDate;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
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

    public long getLastSearchDate() {
        return lastSearchDate;
    }

    public void setLastSearchDate(long lastSearchDate) {
        this.lastSearchDate = lastSearchDate;
    }
    
}
