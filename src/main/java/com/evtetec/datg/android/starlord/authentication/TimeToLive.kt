/*
 * Presenter and view contract for checking authentication expiry and reporting it, where the
 * view's error message may be null.
 */
package com.evtetec.datg.android.starlord.authentication

interface TimeToLive {
    interface Presenter {
        fun checkExpiredAuthentication()
    }

    interface View {
        fun showAuthenticationExpiredError(message: String? = null)
    }
}
