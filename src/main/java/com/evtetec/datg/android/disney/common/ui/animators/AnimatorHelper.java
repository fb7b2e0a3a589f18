/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.evtetec.datg.android.disney.common.ui.animators;

public final class AnimatorHelper {
}
