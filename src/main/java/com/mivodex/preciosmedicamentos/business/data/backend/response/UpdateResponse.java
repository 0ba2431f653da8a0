/*
 * Carries the newest available version number from a backend response, which Jackson reads from
 * the JSON field latest_version.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response with information of the latest version available
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateResponse extends BaseResponse {

    /**
     * Stays 0 when the JSON omits latest_version.
     */
    @JsonProperty("latest_version")
    private int latestVersion = 0;

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
