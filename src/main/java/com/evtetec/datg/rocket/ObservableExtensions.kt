/*
 * Extension operators turn an Observable of Response into parsed JSON or into model objects built
 * by reflection. Each body is decoded to text and parsed as a JSON object or array. The model
 * variants then pass each object to the type's public constructor that takes one JSONObject.
 * Anything thrown inside map, such as a null body, a parse failure or a missing constructor,
 * reaches subscribers through onError.
 */
package com.evtetec.datg.rocket

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable

fun Observable<Response>.json(): Observable<JSONObject> {
    return map {
        val res = it.body
        when (res) {
            null -> throw RocketException("Response body is null: $it")
            else -> JSONObjectInstrumentation.init(ByteArrayUtils.decodeString(res))
        }
    }
}

fun Observable<Response>.jsonArray(): Observable<JSONArray> {
    return map {
        val res = it.body
        when (res) {
            null -> throw RocketException("Response body is null: $it")
            else -> JSONArrayInstrumentation.init(ByteArrayUtils.decodeString(res))
        }
    }
}

fun <T> Observable<Response>.model(clazz:Class<T> ): Observable<T> {
    return json().map {
        clazz.getConstructor(JSONObject::class.java).newInstance(it)
    }
}

/**
 * Builds the model only to hand it to func, then passes the original Response on unchanged, so
 * later operators still see the raw body.
 */
fun <T> Observable<Response>.model(clazz:Class<T>, func: (T) -> Unit): Observable<Response> {
    return map {
        val res = it.body
        when (res) {
            null -> throw RocketException("Response body is null: $it")
            else -> {
                val json = JSONObjectInstrumentation.init(ByteArrayUtils.decodeString(res))
                val models = clazz.getConstructor(JSONObject::class.java).newInstance(json)
                func(models)
                it
            }
        }
    }
}

/**
 * func picks the array out of the parsed root object, and each element must itself be an object or
 * getJSONObject throws.
 */
fun <T> Observable<Response>.models(clazz:Class<T>, func: (JSONObject) -> JSONArray): Observable<List<T>> {
    return json().map { res ->
        val jsonArray = func(res)
        val list = mutableListOf<T>()
        // For an empty array the range is 0..-1, which is empty, so an empty list is emitted.
        for (i in 0..jsonArray.length() - 1) {
            val obj = jsonArray.getJSONObject(i)
            list.add(clazz.getConstructor(JSONObject::class.java).newInstance(obj))
        }
        list
    }
}

fun <T> Observable<Response>.models(clazz: Class<T>): Observable<List<T>> {
    return jsonArray().map { jsonArray ->
        val list = mutableListOf<T>()
        for (i in 0..jsonArray.length() - 1) {
            val obj = jsonArray.getJSONObject(i)
            list.add(clazz.getConstructor(JSONObject::class.java).newInstance(obj))
        }
        list
    }
}
