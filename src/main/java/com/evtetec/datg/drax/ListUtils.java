package com.evtetec.datg.drax;

import java.util.List;

public final class ListUtils {
    private static final String TAG = "ListUtils";

    /**
     * Returns true for both a null list and an empty one.
     */
    public static final <E> boolean isNullOrEmpty(List<? extends E> list) {
        return list == null || list.isEmpty();
    }
}
