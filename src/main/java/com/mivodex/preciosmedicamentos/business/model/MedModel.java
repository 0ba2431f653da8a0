/*
 * Carries one medicine's name, drugs, lab, best price and list of PresModel entries for the
 * business layer. The entity constructor copies the scalar fields and wraps each PresEntity in a
 * new PresModel, so the model's list is a new ArrayList rather than the entity's own. The empty
 * constructor sets blank strings, an empty list and a zero price.
 */
package com.mivodex.preciosmedicamentos.business.model;

import com.mivodex.preciosmedicamentos.business.data.backend.model.MedEntity;
import com.mivodex.preciosmedicamentos.business.data.backend.model.PresEntity;

import java.util.ArrayList;
import java.util.List;

public class MedModel {

    String name;
    String drugs;
    String lab;
    List<PresModel> prestaciones;
    float bestPrice;

    public MedModel() {
        name = "";
        drugs = "";
        lab = "";
        prestaciones = new ArrayList<>();
        bestPrice = 0f;
    }

    public MedModel(MedEntity medEntity) {

        name = medEntity.getName();
        drugs = medEntity.getDrugs();
        lab = medEntity.getLab();
        bestPrice = medEntity.getBestPrice();

        prestaciones = new ArrayList<>();

        // A null list from the entity makes the loop below throw a NullPointerException;
        // GetMedListBusinessResolver catches that in its onNext and passes it to its subscriber's
        // onError.
        List<PresEntity> presList = medEntity.getPrestaciones();

        for (PresEntity presEntity : presList) {
            prestaciones.add(new PresModel(presEntity));
        }
    }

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

    public List<PresModel> getPrestaciones() {
        return prestaciones;
    }

    public void setPrestaciones(List<PresModel> prestaciones) {
        this.prestaciones = prestaciones;
    }

    public float getBestPrice() {
        return bestPrice;
    }

    public void setBestPrice(float bestPrice) {
        this.bestPrice = bestPrice;
    }
}
