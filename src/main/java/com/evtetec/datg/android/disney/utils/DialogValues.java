/*
 * Lists four constants, HEADER, MESSAGE, POSITIVE and NEGATIVE, without fields or methods.
 */
package com.evtetec.datg.android.disney.utils;

public enum DialogValues {
    HEADER, MESSAGE, POSITIVE, NEGATIVE
}
