package com.evtetec.datg.android.disney.common;

/**
 * Specifies the type of view holder that should be created in recycler view adapter
 */
public enum ViewHolderType {
    /**
     * Adding a constant means every adapter switching on this type must handle it.
     */
    ADD_FAVORITE, UNAUTHENTICATED
}
