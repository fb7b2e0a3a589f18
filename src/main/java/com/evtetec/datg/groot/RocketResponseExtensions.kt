/*
 * Passes each response's request URL, when present, to Groot.debug, and emits the response
 * unchanged.
 */
package com.evtetec.datg.groot

import com.evtetec.datg.rocket.Response
import io.reactivex.Single

fun Single<Response>.track(): Single<Response> {
  return this.map {
    it.requestUrl?.let { Groot.debug(it) }
    return@map it
  }
}
