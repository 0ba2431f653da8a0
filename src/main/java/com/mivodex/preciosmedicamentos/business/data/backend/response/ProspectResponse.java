package com.mivodex.preciosmedicamentos.business.data.backend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Response with the address of a prospect, or the error text when there is none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProspectResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
