package com.mivodex.preciosmedicamentos.business.data.backend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One presentation of a medicine. The price is text with a decimal comma, such as "12,50".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PresEntity {

    @JsonProperty("n")
    String name;

    @JsonProperty("p")
    String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
