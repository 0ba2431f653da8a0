package com.mivodex.preciosmedicamentos.business.exceptions;

/**
 * Exception to notice that there is no internet connection
 */
public class NoConnectionAvailable extends Exception {

    /**
     * Being a checked exception, callers must catch or declare it.
     */
    public NoConnectionAvailable() {
        super();
    }

    public NoConnectionAvailable(String detailMessage) {
        super(detailMessage);
    }
}
