/*
 * Names two scale axes as enum constants, with scaleY declared first (ordinal 0).
 */
package com.evtetec.datg.android.disneynow.common.ui.animators;

public enum ScaleAxisType {
    scaleY,
    scaleX
}
