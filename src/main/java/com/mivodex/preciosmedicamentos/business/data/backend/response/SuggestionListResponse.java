/*
 * Carries the list of suggestion entities from a backend response; Jackson fills it and skips any
 * JSON fields this class does not declare.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.mivodex.preciosmedicamentos.business.data.backend.model.SuggestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Response when getting the suggestions
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestionListResponse extends BaseResponse {

    private List<SuggestionEntity> list;

    /**
     * Starts as an empty list, so a response whose JSON omits the list still gives callers a
     * non-null list.
     */
    public SuggestionListResponse() {
        list = new ArrayList<>();
    }

    public List<SuggestionEntity> getList() {
        return list;
    }

    public void setList(List<SuggestionEntity> list) {
        this.list = list;
    }

}
