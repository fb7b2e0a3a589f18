/*
 * Two constants naming the Y and X scale axes.
 */
package com.evtetec.datg.android.disney.common.ui.animators;

public enum ScaleAxisType {
    ScaleY, ScaleX;
}
