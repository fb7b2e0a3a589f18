package com.evtetec.datg.android.starlord.common.ui;

/**
 * Marker interface for global search handling.
 */

public interface GlobalSearchHandler {
}
