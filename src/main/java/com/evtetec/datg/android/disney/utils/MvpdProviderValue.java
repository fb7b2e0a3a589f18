/*
 * Lists four constants, AUTO_SIGN_IN, HEADER, MESSAGE and SIGN_OUT, without fields or methods.
 */
package com.evtetec.datg.android.disney.utils;

public enum MvpdProviderValue {
    AUTO_SIGN_IN, HEADER, MESSAGE, SIGN_OUT
}
