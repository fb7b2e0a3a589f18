/*
 * Four plain constants, DIALOG_APPEAR, CLICK, DIALOG_EXIT and DIALOG_ERROR, carrying no data.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum UserAction {

    DIALOG_APPEAR,
    CLICK,
    DIALOG_EXIT,
    DIALOG_ERROR
}
