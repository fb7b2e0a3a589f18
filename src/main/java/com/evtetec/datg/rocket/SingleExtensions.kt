/*
 * Converts a Single of Response into decoded JSON or into model objects. The json and jsonArray
 * steps decode the body through ByteArrayUtils and fail with RocketException when the body or its
 * decoding is null. The model and models variants then build each object by reflection from a
 * JSONObject constructor.
 */
package com.evtetec.datg.rocket

import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The class needs a public constructor that takes one JSONObject; if there is none, getConstructor
 * throws inside map and the Single ends in error.
 */
fun <T> Single<Response>.model(clazz: Class<T>): Single<T> = json().map {
    clazz.getConstructor(JSONObject::class.java).newInstance(it)
}

fun <T> Single<Response>.model(
    clazz: Class<T>,
    func: (T) -> Unit
): Single<Response> =
    map { response ->
        val json = ByteArrayUtils.decodeJsonObject(response.body)
            ?: throw RocketException("Response body is null: $response")
        func(clazz.getConstructor(JSONObject::class.java).newInstance(json))
        // Emits the original Response rather than the model, so func only observes the decoded
        // object and the chain keeps the raw response.
        response
    }

fun <T> Single<Response>.models(clazz: Class<T>, func: (JSONObject) -> JSONArray):
        Single<List<T>> = json().map { json ->
    val array = func(json)
    val list = arrayListOf<T>()
    (0 until array.length()).mapTo(list) {
        val jsonObject = array.getJSONObject(it)
        clazz.getConstructor(JSONObject::class.java).newInstance(jsonObject)
    }
}

fun <T> Single<Response>.models(clazz: Class<T>):
        Single<List<T>> = jsonArray().map { array ->
    val list = arrayListOf<T>()
    (0 until array.length()).mapTo(list) {
        val jsonObject = array.getJSONObject(it)
        clazz.getConstructor(JSONObject::class.java).newInstance(jsonObject)
    }
}

fun Single<Response>.json(): Single<JSONObject> = map {
    response -> response.body?.let { ByteArrayUtils.decodeJsonObject(it) }
        ?: throw RocketException("Response body is null: $response")
}

fun Single<Response>.jsonArray(): Single<JSONArray> = map {
    response -> response.body?.let { ByteArrayUtils.decodeJsonArray(it) }
        ?: throw RocketException("Response body is null: $response")
}
