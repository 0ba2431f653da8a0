package com.mivodex.preciosmedicamentos.business.model;

import com.mivodex.preciosmedicamentos.business.data.backend.model.PresEntity;

/**
 * One presentation of a medicine, with its price as text.
 */
public class PresModel {

    String name;
    String price;

    public PresModel(PresEntity presEntity) {
        name = presEntity.getName();
        price = presEntity.getPrice();
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
