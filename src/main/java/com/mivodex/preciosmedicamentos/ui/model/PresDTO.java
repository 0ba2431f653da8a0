package com.mivodex.preciosmedicamentos.ui.model;

import com.mivodex.preciosmedicamentos.business.model.PresModel;

/**
 * UI copy of a PresModel. The price stays text with a decimal comma.
 */
public class PresDTO {

    String name;
    String price;

    public PresDTO(PresModel presModel) {
        this.name = presModel.getName();
        this.price = presModel.getPrice();
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
