/*
 * Turns a player creation failure into user-facing text. It chooses the message, an optional
 * header and an optional more-info link from the error's class and, for PlayerCreationException,
 * from its type and error code. Branches with no specific text fall back to the string behind
 * defaultMessageId.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.findLastUrl
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException

class PlayerCreationErrorHandler(
  private val context: Context,
  private val messagesManager: Messages.Manager
) {

  /**
   * This is loaded lazily, so the string is read only the first time an auth error needs it.
   */
  private val genericAuthMessage: String by lazy {
    context.getString(R.string.auth_generic_error_message)
  }

  fun resolveErrorMessage(error: Oops, defaultMessageId: Int): ErrorMessage {
    // The default string is resolved before branching, even when unused, so defaultMessageId must
    // name a valid string resource in every case.
    val defaultMessage = context.getString(defaultMessageId)
    return if (error is PlayerCreationException) {
      when (error.type) {
        PlayerCreationException.Type.GEO_ERROR -> {
          // Unknown geo codes reuse the unsupported-location text. A null or empty manager text
          // then drops to the default message while keeping the geo header.
          val locationMessage = when (error.errorCode) {
            ErrorCode.GEO_PROXY -> messagesManager.unsupportedLocationMessage
            ErrorCode.GEO_OUT_OF_COUNTRY -> messagesManager.outOfUSLocationMessage
            else -> messagesManager.unsupportedLocationMessage
          }
          val message = if (locationMessage.isNullOrEmpty()) defaultMessage else locationMessage
          val header = context.getString(R.string.video_geo_error_header)
          ErrorMessage(message = message, header = header)
        }
        PlayerCreationException.Type.NOT_AUTHORIZED -> {
          val message = error.message
          val header = context.getString(R.string.auth_generic_error_header)
          if (message.isNullOrEmpty()) {
            ErrorMessage(message = genericAuthMessage, header = header)
          } else {
            // The whole message is still shown, and only the link found in it is split out as
            // moreInfoUrl, which may be null.
            val authMessage = message.findLastUrl()
            ErrorMessage(message = message, moreInfoUrl = authMessage, header = header)
          }
        }
        PlayerCreationException.Type.NOT_AUTHENTICATED -> {
          val header = context.getString(R.string.auth_generic_error_header)
          ErrorMessage(message = genericAuthMessage, header = header)
        }
        else -> {
          ErrorMessage(message = defaultMessage)
        }
      }
    } else if (error is ConcurrencyMonitorException) {
      // The exception's own message is shown when present, otherwise the default.
      ErrorMessage(message = error.message ?: defaultMessage)
    } else {
      ErrorMessage(message = defaultMessage)
    }
  }

  data class ErrorMessage(
    val message: String,
    val moreInfoUrl: String? = null,
    val header: String? = null
  )
}
