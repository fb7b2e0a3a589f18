package com.evtetec.datg.drax;

public final class OptionalKt {
    /**
     * Always returns the same shared Empty instance, typed for any T.
     */
    public static final <T> Optional<T> emptyOptional() {
        return Empty.INSTANCE;
    }
}
