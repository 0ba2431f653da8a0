package com.mivodex.preciosmedicamentos.business.data.backend.model;

/**
 * One suggestion from the backend: the name of a product, drug or laboratory.
 */
public class SuggestionEntity {

    String name;

    public SuggestionEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
