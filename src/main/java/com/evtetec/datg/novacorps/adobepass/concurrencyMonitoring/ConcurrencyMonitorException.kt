/*
 * Carries a failure from the concurrency service: the cause, an ErrorCode telling the caller how
 * to respond, and an optional evaluation result. The evaluation result defaults to null.
 */
package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring

import com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring.models.EvaluationResult

class ConcurrencyMonitorException : Exception {
    enum class ErrorCode {
        FETCH_METADATA,
        SKIP_CONCURRENCY_MONITORING,
        ACTION_REQUIRED,
        ADVICE
    }

    val errorCode: ErrorCode
    val evaluationResult: EvaluationResult?

    constructor(cause: Throwable, errorCode: ErrorCode, evaluationResult: EvaluationResult? = null)
            : super(cause) {
        this.errorCode = errorCode
        this.evaluationResult = evaluationResult
    }
}
