/*
 * Field-less Throwable marker; callers recognize it only by its type.
 */
package com.evtetec.datg.android.starlord.startup.steps;

public final class ForceUpdateNeeded extends Throwable {}
