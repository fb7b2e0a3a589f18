package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.EvaluationResult
import com.evtetec.datg.walkman.WalkmanException

/**
 * Base for every failure mapped from the concurrency service; sealed so callers can handle all
 * cases exhaustively. The null cause and -1 fields come from the base exception.
 */
sealed class ConcurrencyMonitorException(message: String?, errorCode: ErrorCode = ErrorCode.DEFAULT) : WalkmanException(
    message,
    null,
    -1,
    -1,
    Component.NOVA_CORPS_PLAYER,
    Element.CONCURRENCY_MONITORING,
    errorCode
) {

    /**
     * Adobe Errors: 401, 404, 410
     */
    class ActionRequired(message: String?, errorCode: ErrorCode) : ConcurrencyMonitorException(message, errorCode)

    /**
     * Adobe Errors: 500, 503, or the server could not be reached
     */
    class SkipConcurrencyMonitoring(message: String?, errorCode: ErrorCode) : ConcurrencyMonitorException(message, errorCode)

    /**
     * Adobe Errors: 409, 410
     * @property evaluationResult - May hold information about the error (Adobe sometimes does not provide this)
     */
    class Advice(message: String?, errorCode: ErrorCode, val evaluationResult: EvaluationResult?) :
        ConcurrencyMonitorException(message, errorCode)

    /**
     * Adobe Errors: 400
     * This error occurs when required metadata is missing
     * @property evaluationResult - Holds the evaluationResult object returned by Adobe
     */
    class FetchMetadata(message: String?, errorCode: ErrorCode, val evaluationResult: EvaluationResult?) :
        ConcurrencyMonitorException(message, errorCode)
}
