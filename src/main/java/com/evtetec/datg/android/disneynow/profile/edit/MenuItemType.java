/*
 * Four kinds of menu item: navigate, clear, create and delete.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

public enum MenuItemType {
    NAVIGATE, CLEAR, CREATE, DELETE
}
