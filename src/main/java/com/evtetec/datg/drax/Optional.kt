package com.evtetec.datg.drax

sealed class Optional<T> {
    /**
     * A null input yields the empty Optional, anything else is wrapped in Present.
     */
    companion object {  fun <T> fromNullable(o: T?): Optional<T> = o?.let { Present(it) } ?: emptyOptional() }
}
