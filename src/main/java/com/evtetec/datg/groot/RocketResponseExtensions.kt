package com.evtetec.datg.groot

import com.evtetec.datg.rocket.Response
import g4.u_2

fun u_2<Response>.track(): u_2<Response> {
  // Passes each response through unchanged and logs its request URL at debug level when it has
  // one.
  return this.B {
    it.requestUrl?.let { Groot.debug(it) }
    return@B it
  }
}
