/*
 * Enumerates two view holder kinds that an adapter can choose between.
 */
package com.evtetec.datg.android.disneynow.common.adapter;

public enum ViewHolderType {
    ADD_FAVORITE, UNAUTHENTICATED
}
