/*
 * Provides null-tolerant readers for org.json data. The scalar readers return false, 0, or null
 * when the object is null, the key is missing, or the value is JSON null. The list builders create
 * each element through the target class's public constructor that takes a JSONObject. The iterate
 * helpers map every array index eagerly. The receiver-form extensions only delegate to the plain
 * functions.
 */
@file:JvmName("JsonUtils")

package com.evtetec.datg.drax

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

private const val SUPPRESS_UNCHECKED_WARNING = "UNCHECKED_CAST"
private const val TAG = "JsonUtils"

@Suppress(SUPPRESS_UNCHECKED_WARNING)
@Throws(JSONException::class, NoSuchMethodException::class, IllegalAccessException::class, InstantiationException::class,
        InvocationTargetException::class)
/**
 * Returns null, not an empty list, for a null array or an empty one such as []. A missing
 * (JSONObject) constructor throws NoSuchMethodException. The cast to T is unchecked, so a wrong
 * type only fails later, when the caller reads an element.
 */
fun <T> getTypedListFromJsonArray(jsonArray: JSONArray?, type: Class<*>): List<T>? {
    val list: ArrayList<T>
    if (jsonArray == null) {
        return null
    }
    if (jsonArray.length() < 1) {
        return null
    }
    list = ArrayList(jsonArray.length())
    for (i in 0 until jsonArray.length()) {
        // getJSONObject throws JSONException if an element is not an object; for example, [1]
        // fails here.
        list.add(type.getConstructor(JSONObject::class.java).newInstance(jsonArray.getJSONObject(i)) as T)
    }
    return list
}

@Suppress(SUPPRESS_UNCHECKED_WARNING)
@Throws(JSONException::class, NoSuchMethodException::class, IllegalAccessException::class, InstantiationException::class,
        InvocationTargetException::class)
/**
 * A null object, an empty object, or a missing key gives null. A present but empty array gives an
 * empty list, unlike getTypedListFromJsonArray. A key mapped to JSON null passes has(), so
 * getJSONArray throws JSONException.
 */
fun <T> getTypedListFromJsonObject(jsonObject: JSONObject?, arrayKey: String, type: Class<*>): List<T>? {
    val jsonArray: JSONArray
    val list: ArrayList<T>
    if (jsonObject == null) {
        return null
    }
    if (jsonObject.length() < 1) {
        return null
    }
    if (!jsonObject.has(arrayKey)) {
        return null
    }
    jsonArray = jsonObject.getJSONArray(arrayKey)
    list = ArrayList(jsonArray.length())
    for (i in 0 until jsonArray.length()) {
        list.add(type.getConstructor(JSONObject::class.java).newInstance(jsonArray.getJSONObject(i)) as T)
    }
    return list
}

@Throws(JSONException::class)
fun jsonBoolean(jsonObject: JSONObject?, key: String): Boolean {
    // The guards only cover missing and null values. getBoolean still throws for values it cannot
    // read as a boolean, such as 1.
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        jsonObject.getBoolean(key)
    } else false
}

@Throws(JSONException::class)
fun jsonDouble(jsonObject: JSONObject?, key: String): Double {
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        jsonObject.getDouble(key)
    } else 0.0
}

@Throws(JSONException::class)
fun jsonFloat(jsonObject: JSONObject?, key: String): Float {
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        // The value is read as a double and then narrowed, so precision beyond float is lost.
        jsonObject.getDouble(key).toFloat()
    } else 0f
}

@Throws(JSONException::class)
fun jsonInt(jsonObject: JSONObject?, key: String): Int {
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        // getInt coerces numbers and numeric strings; for example, 2.9 gives 2 and "5" gives 5.
        jsonObject.getInt(key)
    } else 0
}

@Throws(JSONException::class)
fun jsonLong(jsonObject: JSONObject?, key: String): Long {
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        jsonObject.getLong(key)
    } else 0
}

@Throws(JSONException::class)
fun jsonString(jsonObject: JSONObject?, key: String): String? {
    return if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
        // getString turns non-string values into text, so 5 gives "5".
        jsonObject.getString(key)
    } else null
}

/**
 * Maps every index of [jsonArray] through [transform].
 */
private fun <T> iterate(jsonArray: JSONArray, transform: (index: Int) -> T): Iterable<T> {
    // map builds the whole list at once, so each getter runs here. A bad element throws at call
    // time, not during iteration.
    return (0 until jsonArray.length()).map(transform)
}

/**
 * Iterates the untyped members of the array. Prefer the typed "iterate" methods when the members' type is known.
 */
fun JSONArray.iterate(): Iterable<Any> {
    // JSON null entries come back as JSONObject.NULL, not as Kotlin null.
    return iterate(this) { index -> get(index) }
}

fun JSONArray.iterateBooleans(): Iterable<Boolean> {
    return iterate(this) { index -> getBoolean(index) }
}

fun JSONArray.iterateDoubles(): Iterable<Double> {
    return iterate(this) { index -> getDouble(index) }
}

fun JSONArray.iterateInts(): Iterable<Int> {
    // Throws JSONException on the first element that cannot be read as an int.
    return iterate(this) { index -> getInt(index) }
}

fun JSONArray.iterateJsonArrays(): Iterable<JSONArray> {
    return iterate(this) { index -> getJSONArray(index) }
}

fun JSONArray.iterateJsonObjects(): Iterable<JSONObject> {
    return iterate(this) { index -> getJSONObject(index) }
}

fun JSONArray.iterateLongs(): Iterable<Long> {
    return iterate(this) { index -> getLong(index) }
}

fun JSONArray.iterateStrings(): Iterable<String> {
    return iterate(this) { index -> getString(index) }
}

@Throws(JSONException::class)
fun jsonArray(jsonObject: JSONObject?, key: String): JSONArray? {
    // A value of a different type, such as an object, still passes these checks, and getJSONArray
    // then throws JSONException.
    return when {
        jsonObject == null -> null
        !jsonObject.has(key) -> null
        jsonObject.isNull(key) -> null
        else -> jsonObject.getJSONArray(key)
    }
}

@Throws(JSONException::class)
fun jsonObject(jsonObject: JSONObject?, key: String): JSONObject? {
    // As with jsonArray, a value of the wrong type throws from getJSONObject rather than returning
    // null.
    return when {
        jsonObject == null -> null
        !jsonObject.has(key) -> null
        jsonObject.isNull(key) -> null
        else -> jsonObject.getJSONObject(key)
    }
}

// Receiver forms of the readers above, called as json.jsonString(key); each gives what its plain
// form gives. The JVM names differ so that Java keeps calling the plain forms.
@JvmName("jsonBooleanOf")
fun JSONObject?.jsonBoolean(key: String): Boolean = jsonBoolean(this, key)

@JvmName("jsonDoubleOf")
fun JSONObject?.jsonDouble(key: String): Double = jsonDouble(this, key)

@JvmName("jsonFloatOf")
fun JSONObject?.jsonFloat(key: String): Float = jsonFloat(this, key)

@JvmName("jsonIntOf")
fun JSONObject?.jsonInt(key: String): Int = jsonInt(this, key)

@JvmName("jsonLongOf")
fun JSONObject?.jsonLong(key: String): Long = jsonLong(this, key)

@JvmName("jsonStringOf")
fun JSONObject?.jsonString(key: String): String? = jsonString(this, key)

@JvmName("jsonArrayOf")
fun JSONObject?.jsonArray(key: String): JSONArray? = jsonArray(this, key)

@JvmName("jsonObjectOf")
fun JSONObject?.jsonObject(key: String): JSONObject? = jsonObject(this, key)

/**
 * Both typed-list receiver forms share the JVM name typedListOf. Their parameter lists differ, so
 * Java sees them as overloads.
 */
@JvmName("typedListOf")
fun <T> JSONArray?.getTypedListFromJsonArray(type: Class<*>): List<T>? = getTypedListFromJsonArray(this, type)

@JvmName("typedListOf")
fun <T> JSONObject?.getTypedListFromJsonObject(arrayKey: String, type: Class<*>): List<T>? =
    getTypedListFromJsonObject(this, arrayKey, type)
