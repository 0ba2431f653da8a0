package com.mivodex.preciosmedicamentos.ui.view;

public interface ProspectView extends BaseView {

    /**
     * Success carries the prospect URL, and failure the error message.
     */
    void onProspectFound(String url);

    void onProspectError(String message);
}
