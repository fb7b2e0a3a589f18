package com.evtetec.datg.rocket

/**
 * Request represents a network request executed by an instance of [RocketClient].
 *
 * @property type of [HttpType]
 * @property url of the request
 * @property body an optional body with the content of the request
 * @property headers a map populated with string values of these headers
 */
data class Request(val type: HttpType,
              val url: String,
              var body: RequestBody? = null,
              var headers: MutableMap<String, String> = mutableMapOf())
