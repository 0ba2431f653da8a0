/*
 * Holds one suggestion's text and two flags: whether it comes from the search history, and whether
 * it originally came from the backend.
 */
package com.mivodex.preciosmedicamentos.business.model;

import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;
import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

public class SuggestionModel {


    String name;

    boolean inHistory;

    boolean fromBackend;

    /**
     * inHistory and fromBackend keep Java's default of false here.
     */
    public SuggestionModel() {
        name = "";
    }

    /**
     * A backend entity starts with both flags false; GetSuggestionListBusinessResolver then sets
     * fromBackend to true.
     */
    public SuggestionModel(SuggestionEntity suggestionEntity) {
        this.name = suggestionEntity.getName();
        this.inHistory = false;
        this.fromBackend = false;
    }

    /**
     * A history item is always marked as in history. It counts as from the backend only if it was
     * saved with wasSuggestion set.
     */
    public SuggestionModel(SearchHistoryItemRealm realmItem){
        this.name = realmItem.getSearch();
        this.inHistory = true;
        this.fromBackend = realmItem.isWasSuggestion();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInHistory() {
        return inHistory;
    }

    public void setInHistory(boolean inHistory) {
        this.inHistory = inHistory;
    }

    public boolean isFromBackend() {
        return fromBackend;
    }

    public void setFromBackend(boolean fromBackend) {
        this.fromBackend = fromBackend;
    }
}
