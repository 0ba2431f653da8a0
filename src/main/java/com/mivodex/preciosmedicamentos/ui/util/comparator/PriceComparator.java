/*
 * Sorts items, cast to MedDTO, ascending by best price, cheapest first; equal prices compare as 0,
 * so a stable sort keeps their relative order.
 */
package com.mivodex.preciosmedicamentos.ui.util.comparator;

import com.mivodex.preciosmedicamentos.ui.model.MedDTO;

import java.util.Comparator;

public class PriceComparator implements Comparator<Object> {

    @Override
    public int compare(Object lhs, Object rhs) {

        if (((MedDTO) lhs).getBestPrice() < ((MedDTO) rhs).getBestPrice()) {
            return -1;
        } else if (((MedDTO) lhs).getBestPrice() > ((MedDTO) rhs).getBestPrice()) {
            return 1;
        } else {
            return 0;
        }
    }
}
