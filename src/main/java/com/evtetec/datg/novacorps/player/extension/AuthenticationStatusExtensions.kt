package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException

/**
 * Returns the status unchanged when playback may go on and throws when player creation must fail;
 * any status other than NotAuthenticated always passes.
 */
@Throws(PlayerCreationException::class)
fun AuthenticationStatus.resultCheck(retried: Boolean, isVod: Boolean = true): AuthenticationStatus {
  if (this !is NotAuthenticated) {
    return this
  }
  // Live (non-VOD) media reports against live player creation, everything else against VOD player creation
  val element = if (isVod) Element.VOD_PLAYER_CREATION else Element.LIVE_PLAYER_CREATION
  // The when is exhaustive over Reason, so a new reason will not compile until it is handled here.
  return when (reason) {
    NotAuthenticated.Reason.SERVICE_ERROR -> {
      // If a retry has already been attempted, or the content is live, a SERVICE_ERROR just falls
      // through and the media plays back unauthenticated
      if (retried || !isVod) {
        return this
      }
      // Only a first VOD attempt reaches this, and it is reported as SERVICE_UNAVAILABLE.
      throw PlayerCreationException(
          errorMessage,
          null,
          Component.NOVA_CORPS_PLAYER,
          element,
          ErrorCode.SERVICE_UNAVAILABLE,
          PlayerCreationException.Type.NOT_AUTHENTICATED
      )
    }
    NotAuthenticated.Reason.NOT_AUTHENTICATED -> {
      // Live content keeps playing back as an unauthenticated user; VOD content fails
      if (!isVod) {
        return this
      }
      throw PlayerCreationException(
          errorMessage,
          null,
          Component.NOVA_CORPS_PLAYER,
          element,
          ErrorCode.NOT_AUTHENTICATED,
          PlayerCreationException.Type.NOT_AUTHENTICATED
      )
    }
    // Expired authentication always fails, whatever the retry flag or content type.
    NotAuthenticated.Reason.EXPIRED ->
      throw PlayerCreationException(
          errorMessage,
          null,
          Component.NOVA_CORPS_PLAYER,
          element,
          ErrorCode.NOT_AUTHENTICATED,
          PlayerCreationException.Type.AUTHENTICATION_EXPIRED
      )
  }
}
