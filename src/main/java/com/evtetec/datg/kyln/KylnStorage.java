/*
 * Key-value storage contract with typed reads by key, where isEmpty by default delegates to the
 * static DefaultImpls helper, which tests size() for zero.
 */
package com.evtetec.datg.kyln;

import java.io.IOException;

public interface KylnStorage {
    boolean clear();

    <T> T get(String key, Class<T> type);

    default boolean isEmpty() {
        return DefaultImpls.isEmpty(this);
    }

    void put(String key, Object value);

    void remove(String key);

    boolean reset() throws IOException;

    int size();

    public static final class DefaultImpls {
        public static boolean isEmpty(KylnStorage kylnStorage) {
            return kylnStorage.size() == 0;
        }
    }
}
