package com.evtetec.datg.nebula.config.model

enum class AuthLevel(val level: String) {
    /*
    0 = unauthenticated
    1 = authenticated
    -1 = unknown, fallback when the auth level can't be matched
     */
    UNAUTHENTICATED("0"),
    AUTHENTICATED("1"),
    UNKNOWN("-1");

    companion object {
        @JvmStatic
        fun getAuthLevel(value: String?): AuthLevel {
            // Matches by exact string, so a null, empty or unlisted value such as "2" falls
            // through to UNKNOWN.
            for (level in values()) {
                if (level.level == value) {
                    return level
                }
            }
            return UNKNOWN
        }
    }
}
