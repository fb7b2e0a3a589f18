/*
 * Four plain constants, HEADER, MESSAGE, POSITIVE and NEGATIVE, with no data.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum DialogValues {

    HEADER,
    MESSAGE,
    POSITIVE,
    NEGATIVE
}
