/*
 * Single-method contract for showing an error dialog with given content.
 */
package com.evtetec.datg.android.starlord.common.ui;

public interface ErrorDialogView {
    void showErrorDialog(String content);
}
