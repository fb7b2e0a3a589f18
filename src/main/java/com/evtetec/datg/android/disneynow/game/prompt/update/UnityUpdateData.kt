/*
 * Immutable holder for an update dialog's header, message and two button labels.
 */
package com.evtetec.datg.android.disneynow.game.prompt.update

data class UnityUpdateData(
    val headerText: String,
    val messageText: String,
    val confirmButtonText: String,
    val cancelButtonText: String
)
