/*
 * Player error that carries optional what and extra codes, both defaulting to -1, and passes the
 * message, cause and instrumentation codes on to Oops.
 */
package com.evtetec.datg.walkman

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops

open class WalkmanException(
    message: String?,
    cause: Throwable? = null,
    val what: Int = -1,
    val extra: Int = -1,
    component: Component,
    element: Element,
    errorCode: ErrorCode
) : Oops(message, cause, component, element, errorCode)
