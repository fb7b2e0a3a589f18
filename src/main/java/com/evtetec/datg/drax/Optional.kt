/*
 * Holds a value that may be absent; fromNullable wraps non-null input in Present and turns null
 * into the single Empty.
 */
package com.evtetec.datg.drax

sealed class Optional<out T> {
    companion object {  fun <T> fromNullable(o: T?): Optional<T> = o?.let { Present(it) } ?: emptyOptional() }
}

object Empty : Optional<Nothing>()

fun <T> emptyOptional(): Optional<T> = Empty
