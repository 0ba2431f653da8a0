package com.mivodex.preciosmedicamentos.business.model;

import java.util.List;

/**
 * The list is null until setList is called. Both resolvers that build this model always set a
 * non-null list.
 */
public class SuggestionListModel {

    private List<SuggestionModel> list;

    public List<SuggestionModel> getList() {
        return list;
    }

    public void setList(List<SuggestionModel> list) {
        this.list = list;
    }
}
