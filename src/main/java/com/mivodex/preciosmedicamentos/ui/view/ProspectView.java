package com.mivodex.preciosmedicamentos.ui.view;

public interface ProspectView extends BaseView {

    /**
     * Both callbacks carry the prospect URL, on success and on failure.
     */
    void onProspectFound(String url);

    void onProspectError(String url);
}
