/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.mivodex.preciosmedicamentos.ui.adapter.recycler_view_adapter;

public final class MedListAdapter$$ExternalSyntheticApiModelOutline0 {}
