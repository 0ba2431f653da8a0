/*
 * Screen contract for search history: receives the loaded entries and a confirmation after they
 * are cleared.
 */
package com.mivodex.preciosmedicamentos.ui.view;

import com.mivodex.preciosmedicamentos.ui.model.SearchHistoryDTO;

import java.util.List;

public interface SearchHistoryView extends BaseView {

    void onSuccessGetSearchHistory(List<SearchHistoryDTO> searchHistory);

    void onSuccessClearSearchHistory();
}
