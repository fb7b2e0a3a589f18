/*
 * Maps the lowercase status strings pre, live and post to constants, matching exactly and
 * case-sensitively.
 */
package com.evtetec.datg.nebula.config.model

enum class State(val status: String) {
    PRE("pre"),
    LIVE("live"),
    POST("post");

    companion object {
        @JvmStatic
        fun getStateFromString(status: String?): State? {
            values().forEach {
                if (it.status == status) return it
            }
            return null
        }
    }
}
