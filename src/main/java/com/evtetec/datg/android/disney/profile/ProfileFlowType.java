/*
 * Lists three profile flow kinds: CREATE, EDIT and PROMPT.
 */
package com.evtetec.datg.android.disney.profile;

public enum ProfileFlowType {
    CREATE,
    EDIT,
    PROMPT
}
