/*
 * Search screen contract: receives suggestions and history, both as SuggestionDTO lists, plus the
 * data-less shouldUpdate and shouldRate signals.
 */
package com.mivodex.preciosmedicamentos.ui.view;

import com.mivodex.preciosmedicamentos.ui.model.SuggestionDTO;

import java.util.List;

public interface SearchView extends BaseView {

    void onSuccessGetSuggestions(List<SuggestionDTO> results);

    void onSuccessGetSearchHistory(List<SuggestionDTO> results);

    void shouldUpdate();

    void shouldRate();
}
