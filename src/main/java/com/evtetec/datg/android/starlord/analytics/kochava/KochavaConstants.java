/*
 * Holds three shared string constants, cid, bappid and refid, as public static final fields.
 */
package com.evtetec.datg.android.starlord.analytics.kochava;

public final class KochavaConstants {
    public static final String C_ID = "cid";
    public static final String BAPP_ID = "bappid";
    public static final String REF_ID = "refid";
}
