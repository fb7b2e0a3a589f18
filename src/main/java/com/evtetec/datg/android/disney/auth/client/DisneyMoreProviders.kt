/*
 * Lets the shared more-providers view also take a user group's theme.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.nebula.profile.model.User

interface DisneyMoreProviders : MoreProviders {
    interface View : MoreProviders.View {
        fun setTheme(theme: User.Group)
    }
}
