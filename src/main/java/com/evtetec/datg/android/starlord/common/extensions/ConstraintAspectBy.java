/*
 * Lists three constants, WIDTH, HEIGHT and NONE, carrying no data.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum ConstraintAspectBy {

    WIDTH,

    HEIGHT,

    NONE
}
