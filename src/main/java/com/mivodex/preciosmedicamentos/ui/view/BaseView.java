/*
 * Base screen contract: every view can display an error message.
 */
package com.mivodex.preciosmedicamentos.ui.view;

public interface BaseView {

    void showError(String msg);
}
