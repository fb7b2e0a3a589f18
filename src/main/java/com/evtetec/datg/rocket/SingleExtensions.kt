package com.evtetec.datg.rocket

import g4.u_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * The model class needs a public constructor taking a single JSONObject. Without one,
 * getConstructor throws NoSuchMethodException at the point the value is mapped.
 */
fun <T> u_2<Response>.model(clazz: Class<T>): u_2<T> = json().B {
    clazz.getConstructor(JSONObject::class.java).newInstance(it)
}

/**
 * Unlike the variant above, this returns the original Response, not the model. The model is built
 * only to be handed to func.
 */
fun <T> u_2<Response>.model(
    clazz: Class<T>,
    func: (T) -> Unit
): u_2<Response> =
    B { response ->
        val json = ByteArrayUtils.decodeJsonObject(response.body)
            ?: throw RocketException("Response body is null: $response")
        // Any exception from the constructor or from func propagates here, and the Response is
        // never returned.
        func(clazz.getConstructor(JSONObject::class.java).newInstance(json))
        response
    }

fun <T> u_2<Response>.models(clazz: Class<T>, func: (JSONObject) -> JSONArray):
        u_2<List<T>> = json().B { json ->
    val array = func(json)
    // Items keep the array's order, and an empty JSON array gives an empty list. getJSONObject
    // throws JSONException for any element that is not an object.
    val list = arrayListOf<T>()
    (0 until array.length()).mapTo(list) {
        val object_ = array.getJSONObject(it)
        clazz.getConstructor(JSONObject::class.java).newInstance(object_)
    }
}

fun <T> u_2<Response>.models(clazz: Class<T>):
        u_2<List<T>> = jsonArray().B { array ->
    val list = arrayListOf<T>()
    (0 until array.length()).mapTo(list) {
        val object_ = array.getJSONObject(it)
        clazz.getConstructor(JSONObject::class.java).newInstance(object_)
    }
}

/**
 * A null body and a body that decodes to null both end in RocketException.
 */
fun u_2<Response>.json(): u_2<JSONObject> = B {
    response -> response.body?.let { ByteArrayUtils.decodeJsonObject(it) }
        ?: throw RocketException("Response body is null: $response")
}

/**
 * Use this for bodies whose top level is a JSON array. Object bodies belong to json().
 */
fun u_2<Response>.jsonArray(): u_2<JSONArray> = B {
    response -> response.body?.let { ByteArrayUtils.decodeJsonArray(it) }
        ?: throw RocketException("Response body is null: $response")
}
