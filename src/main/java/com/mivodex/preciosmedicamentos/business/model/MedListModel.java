/*
 * Holds the list of medicine models that GetMedListBusinessResolver builds from a backend response
 * and then emits to its subscriber.
 */
package com.mivodex.preciosmedicamentos.business.model;

import java.util.List;

public class MedListModel {

    private List<MedModel> list;

    public MedListModel(List<MedModel> list) {
        this.list = list;
    }

    public List<MedModel> getList() {
        return list;
    }

    public void setList(List<MedModel> list) {
        this.list = list;
    }
}
