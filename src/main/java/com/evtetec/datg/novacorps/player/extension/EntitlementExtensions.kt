/*
 * Turns a list of entitlement errors into one instrumentation ErrorCode that callers can report.
 */
package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.entitlement.model.EntitlementError

/** Maps the code of the first entitlement error to a known [ErrorCode], or [ErrorCode.ENTITLEMENT_FAILED]. */
fun List<EntitlementError>?.translateEntitlementError(): ErrorCode {
  // Only the first error is read, and a null list, an empty list or a null code gives a null
  // rawCode.
  val rawCode = this?.firstOrNull()?.code?.toString()
  // Codes are matched by their string forms, so any code outside the six known ones, including
  // null, gives ENTITLEMENT_FAILED.
  return when (rawCode) {
    ErrorCode.APP_DEVICE_CHECK_FAILED.toString() -> ErrorCode.APP_DEVICE_CHECK_FAILED
    ErrorCode.USER_ACCESS_CHECK_FAILED.toString() -> ErrorCode.USER_ACCESS_CHECK_FAILED
    ErrorCode.PARENTAL_CONTROL_BLOCKED.toString() -> ErrorCode.PARENTAL_CONTROL_BLOCKED
    ErrorCode.INVALID_PARENTAL_CONTROL_PIN.toString() -> ErrorCode.INVALID_PARENTAL_CONTROL_PIN
    ErrorCode.CONCURRENCY_MONITORING_LIMIT.toString() -> ErrorCode.CONCURRENCY_MONITORING_LIMIT
    ErrorCode.UNSUPPORTED_MVPD.toString() -> ErrorCode.UNSUPPORTED_MVPD
    else -> ErrorCode.ENTITLEMENT_FAILED
  }
}
