package com.mivodex.preciosmedicamentos.ui.util;

/**
 * Declares no fields or methods.
 */
public class AdsHelper {

}
