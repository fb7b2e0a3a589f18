/*
 * Two profile flow kinds, CREATE and EDIT, as enum constants.
 */
package com.evtetec.datg.android.disneynow.profile;

public enum ProfileFlowType {
    CREATE,
    EDIT
}
