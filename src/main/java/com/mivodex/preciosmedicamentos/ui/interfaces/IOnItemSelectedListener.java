/*
 * Callback that reports a selected item, passed untyped as an Object.
 */
package com.mivodex.preciosmedicamentos.ui.interfaces;

public interface IOnItemSelectedListener {
    void onItemSelected(Object item);
}
