/*
 * Only its nested View extends the shared sign-in view, adding a user-group theme setter.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.starlord.signin.ProviderSignIn
import com.evtetec.datg.nebula.profile.model.User

interface DisneyProviderSignIn {

    interface View : ProviderSignIn.View {
        fun setTheme(theme: User.Group)
    }

}
