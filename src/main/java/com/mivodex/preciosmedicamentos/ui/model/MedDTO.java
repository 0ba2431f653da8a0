/*
 * Holds a medicine's display data for the UI, copied from a MedModel. The copying constructor also
 * builds a text form of the best price, with the decimal point replaced by a comma. It turns each
 * PresModel into a PresDTO in the same order. The no-argument constructor sets empty strings and
 * an empty list, leaving bestPrice at 0 and bestPriceText null.
 */
package com.mivodex.preciosmedicamentos.ui.model;

import com.mivodex.preciosmedicamentos.business.model.MedModel;
import com.mivodex.preciosmedicamentos.business.model.PresModel;

import java.util.ArrayList;
import java.util.List;

public class MedDTO {

    public MedDTO () {
        this.name = "";
        this.drugs = "";
        this.lab = "";
        this.prestaciones = new ArrayList<>();
    }

    public MedDTO (MedModel med) {
        this.name = med.getName();
        this.drugs = med.getDrugs();
        this.lab = med.getLab();
        this.bestPrice = med.getBestPrice();
        // String.valueOf turns 12.5f into "12.5", and the replace below makes it "12,5". The text
        // is computed only once, so a later setBestPrice does not change it.
        this.bestPriceText = String.valueOf(bestPrice);
        if (this.bestPriceText != null) {
            this.bestPriceText = this.bestPriceText.replace(".",",");
        }

        this.prestaciones = new ArrayList<>();
        // The model's presentation list is iterated directly, so it must not be null; iterating a
        // null list throws NullPointerException.
        for (PresModel pres : med.getPrestaciones()) {
            this.prestaciones.add(new PresDTO(pres));
        }
    }

    /**
     * These fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    String name;

    String drugs;

    String lab;

    List<PresDTO> prestaciones;

    float bestPrice;

    String bestPriceText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrugs() {
        return drugs;
    }

    public void setDrugs(String drugs) {
        this.drugs = drugs;
    }

    public String getLab() {
        return lab;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public List<PresDTO> getPrestaciones() {
        return prestaciones;
    }

    public void setPrestaciones(List<PresDTO> prestaciones) {
        this.prestaciones = prestaciones;
    }

    public float getBestPrice() {
        return bestPrice;
    }

    public void setBestPrice(float bestPrice) {
        this.bestPrice = bestPrice;
    }

    public String getBestPriceText() {
        return bestPriceText;
    }

    public void setBestPriceText(String bestPriceText) {
        this.bestPriceText = bestPriceText;
    }
}
