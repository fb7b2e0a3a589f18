/*
 * Extends the sign-in provider list contract with a view that can be themed for a user group and
 * can receive Oops errors.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.profile.model.User

interface DisneyMoreProviders : MoreProviders {

    interface View : MoreProviders.View {

        fun setTheme(group: User.Group)

        override fun showGenericErrorDialog() {
            return super.showGenericErrorDialog()
        }

        override fun showNoInternetConnectionError() {
            return super.showNoInternetConnectionError()
        }

        /**
         * Empty by default, so a view that doesn't override it shows nothing.
         */
        fun showOopsErrorDialog(oops: Oops) {
        }
    }
}
