/*
 * Five constants with no fields or methods; declaration order sets ordinals.
 */
package com.evtetec.datg.android.disney.profile.edit;

public enum MenuItemType {

    NAVIGATE,
    CLEAR,
    CREATE,
    DELETE,
    TOGGLE

}
