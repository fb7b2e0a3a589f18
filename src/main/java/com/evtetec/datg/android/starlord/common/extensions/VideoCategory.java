/*
 * Four plain constants whose declaration order sets their ordinal and compareTo order.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum VideoCategory {
    TYPICAL_SHOW,
    DAILY_SHOW,
    SPECIAL_MOVIE,
    CLIP
}
