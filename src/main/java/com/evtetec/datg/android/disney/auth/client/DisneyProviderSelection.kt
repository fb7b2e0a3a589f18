/*
 * Lets the shared provider-selection view also take a user group's theme.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.nebula.profile.model.User

interface DisneyProviderSelection : ProviderSelection {
    interface View : ProviderSelection.View {
        fun setTheme(theme: User.Group)
    }
}
