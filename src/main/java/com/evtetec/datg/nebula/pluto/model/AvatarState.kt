/*
 * Maps avatar lock states to and from their wire strings, which toString returns.
 */
package com.evtetec.datg.nebula.pluto.model

import java.util.Locale

enum class AvatarState(private val state: String) {
    UNLOCKED("avatar-unlocked"),
    LOCKED("avatar-locked"),
    UNKNOWN("");

    override fun toString() = state

    companion object {
        @JvmStatic
        fun getState(state: String?): AvatarState {
            val checkState = state?.toLowerCase(Locale.US) ?: ""
            return AvatarState.values().firstOrNull { it.state == checkState } ?: AvatarState.UNKNOWN
        }
    }
}
