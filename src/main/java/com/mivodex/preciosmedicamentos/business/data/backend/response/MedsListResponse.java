/*
 * Carries the list of med entities from a backend response; Jackson fills it and skips any JSON
 * fields this class does not declare.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.mivodex.preciosmedicamentos.business.data.backend.model.MedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Response from backend that has a list of med items
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedsListResponse extends BaseResponse {
    private List<MedEntity> list;

    /**
     * Starts as an empty list, so JSON without a list field still yields a non-null list.
     */
    public MedsListResponse() {
        list = new ArrayList<>();
    }

    public List<MedEntity> getList() {
        return list;
    }

    public void setList(List<MedEntity> list) {
        this.list = list;
    }
}
