/*
 * Lists four constants, DIALOG_APPEAR, CLICK, DIALOG_EXIT and DIALOG_ERROR, without fields or
 * methods.
 */
package com.evtetec.datg.android.disney.utils;

public enum UserAction {
    DIALOG_APPEAR, CLICK, DIALOG_EXIT, DIALOG_ERROR
}
