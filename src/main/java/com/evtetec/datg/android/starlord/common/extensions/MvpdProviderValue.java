/*
 * Four plain constants with no fields or methods attached.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum MvpdProviderValue {

    AUTO_SIGN_IN,
    HEADER,
    MESSAGE,
    SIGN_OUT
}
