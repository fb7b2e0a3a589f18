/*
 * Delegates a property to a KylnStorage key, writing each assignment through to storage and
 * caching the last value so that reads skip storage.
 */
package com.evtetec.datg.kyln

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class KylnProperty<T>(private val key: String, private val storage: KylnStorage, private val clazz: Class<T>) :
    ReadWriteProperty<Any, T> {

    private var field: T? = null

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        field = value
        if (value == null) {
            storage.remove(key)
        } else {
            storage.put(key, value)
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // A null cache, whether never set or set to null, is filled from storage again on every
        // read.
        if (field == null) {
            field = storage.get(key, clazz)
        }
        return field as T
    }
}
