package com.mivodex.preciosmedicamentos.business.data.backend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Base of every backend response. The resolvers set the HTTP status code after reading it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * True for a 2xx status code.
     */
    public boolean isResponseOk() {
        return statusCode >= 200 && statusCode <= 299;
    }
}
