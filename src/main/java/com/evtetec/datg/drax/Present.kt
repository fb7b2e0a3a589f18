/*
 * Carries a present value; as a data class, its equality and hashCode follow that value.
 */
package com.evtetec.datg.drax

data class Present<T>(val value: T) : Optional<T>()
