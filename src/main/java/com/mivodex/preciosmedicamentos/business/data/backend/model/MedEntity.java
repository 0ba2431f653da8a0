/*
 * Holds one medicine as Jackson reads it from the short JSON keys n, d, l, p and c, including its
 * list of PresEntity entries and a best price; unknown keys are skipped instead of failing the
 * parse.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MedEntity {

    @JsonProperty("n")
    String name;

    @JsonProperty("d")
    String drugs;

    @JsonProperty("l")
    String lab;

    @JsonProperty("p")
    List<PresEntity> prestaciones;

    /**
     * Neither constructor sets this, so it stays 0.0 unless the JSON has key c or setBestPrice is
     * called.
     */
    @JsonProperty("c")
    float bestPrice;

    /**
     * Jackson builds through this no-arg constructor, so a key missing from the JSON leaves an
     * empty string or an empty list here instead of null.
     */
    public MedEntity() {
        this.name = "";
        this.drugs = "";
        this.lab = "";
        this.prestaciones = new ArrayList<>();
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up in this entity.
     */
    public MedEntity(String name, String drugs, String lab, List<PresEntity> prestaciones) {
        this.name = name;
        this.drugs = drugs;
        this.lab = lab;
        this.prestaciones = prestaciones;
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

    public List<PresEntity> getPrestaciones() {
        return prestaciones;
    }

    public void setPrestaciones(List<PresEntity> prestaciones) {
        this.prestaciones = prestaciones;
    }

    public float getBestPrice() {
        return bestPrice;
    }

    public void setBestPrice(float bestPrice) {
        this.bestPrice = bestPrice;
    }
}
