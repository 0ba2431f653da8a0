/*
 * Carries a search suggestion to the UI: its text, plus flags for whether it is in the search
 * history and whether it came from the backend. SearchPresenter builds these from SuggestionModel
 * objects for both live suggestions and history entries.
 */
package com.mivodex.preciosmedicamentos.ui.model;

import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;

public class SuggestionDTO {

    public SuggestionDTO () {
        this.name = "";
        this.inHistory = false;
        this.fromBackend = false;
    }

    /**
     * Copies the model's three values directly, so a null model throws.
     */
    public SuggestionDTO (SuggestionModel suggestionModel) {
        this.name = suggestionModel.getName();
        this.inHistory = suggestionModel.isInHistory();
        this.fromBackend = suggestionModel.isFromBackend();
    }

    String name;

    boolean inHistory;

    boolean fromBackend;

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
