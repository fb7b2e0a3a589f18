/*
 * Builds a KylnProperty, passing the reified T's class for decoding.
 */
package com.evtetec.datg.kyln

import kotlin.properties.ReadWriteProperty

inline fun <reified T> KylnProperty(
    key: String, storage: KylnStorage
): ReadWriteProperty<Any, T> =
        KylnProperty(key, storage, T::class.java)
