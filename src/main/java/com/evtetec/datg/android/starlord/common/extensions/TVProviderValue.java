/*
 * Declares four TV provider constants with no fields or behaviour of their own.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum TVProviderValue {

    AUTO_SIGN_IN,
    HEADER,
    MESSAGE,
    SIGN_OUT
}
