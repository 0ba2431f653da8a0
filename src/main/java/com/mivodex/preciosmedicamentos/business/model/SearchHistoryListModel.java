/*
 * Wraps the list of search history models that GetAllSearchHistoryBusinessResolver emits; the list
 * stays null until setList is called.
 */
package com.mivodex.preciosmedicamentos.business.model;

import java.util.List;

public class SearchHistoryListModel {

    private List<SearchHistoryModel> list;

    public List<SearchHistoryModel> getList() {
        return list;
    }

    public void setList(List<SearchHistoryModel> list) {
        this.list = list;
    }
}
