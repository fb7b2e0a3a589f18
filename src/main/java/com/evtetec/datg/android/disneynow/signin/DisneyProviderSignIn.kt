package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.signin.ProviderSignIn
import com.evtetec.datg.nebula.profile.model.User

/**
 * Adds theme support by user group on top of the shared provider sign-in view; its default error
 * handlers are the parent's.
 */
interface DisneyProviderSignIn {
    interface View : ProviderSignIn.View {
        fun setTheme(group: User.Group)
    }
}
