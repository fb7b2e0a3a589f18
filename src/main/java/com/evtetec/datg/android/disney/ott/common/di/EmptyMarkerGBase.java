/*
 * Defines a final class with no members; it cannot be subclassed.
 */
package com.evtetec.datg.android.disney.ott.common.di;

public final class EmptyMarkerGBase {}
