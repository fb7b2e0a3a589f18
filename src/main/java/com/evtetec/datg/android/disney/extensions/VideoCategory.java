/*
 * Declares four video category constants, with no fields or methods of their own.
 */
package com.evtetec.datg.android.disney.extensions;

public enum VideoCategory {TYPICAL_SHOW, DAILY_SHOW, SPECIAL_MOVIE, CLIP}
