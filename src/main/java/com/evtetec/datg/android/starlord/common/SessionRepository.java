/*
 * Declares saving and reading back the last page visited, as a string.
 */
package com.evtetec.datg.android.starlord.common;

public interface SessionRepository {
    void saveLastPageVisited(String lastPageVisited);
    String getLastPageVisited();
}
