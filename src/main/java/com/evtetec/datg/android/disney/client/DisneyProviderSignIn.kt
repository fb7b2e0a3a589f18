package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.starlord.signin.ProviderSignIn
import com.evtetec.datg.nebula.profile.model.User

interface DisneyProviderSignIn {
    /**
     * Same as the base sign-in view, but also accepts a theme for the signed-in profile type
     * (the current profile's group, which its presenter always has).
     */
    interface View: ProviderSignIn.View {
        fun setTheme(profileType: User.Group)
    }
}
