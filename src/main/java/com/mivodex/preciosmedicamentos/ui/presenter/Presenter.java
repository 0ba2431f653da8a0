/*
 * Lifecycle hooks a presenter receives: resume, pause and destroy.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

public interface Presenter {

    void onResume();

    void onPause();

    void onDestroy();

}
