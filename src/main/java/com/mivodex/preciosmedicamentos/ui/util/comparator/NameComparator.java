/*
 * Sorts items, cast to MedDTO, by name using case-sensitive String.compareTo; any other type
 * throws ClassCastException.
 */
package com.mivodex.preciosmedicamentos.ui.util.comparator;

import com.mivodex.preciosmedicamentos.ui.model.MedDTO;

import java.util.Comparator;

public class NameComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {

        return ((MedDTO) o1).getName().compareTo(((MedDTO) o2).getName());
    }
}
