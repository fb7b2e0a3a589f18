/*
 * Extends the provider-selection contract so its view can also be themed for a profile group.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.nebula.profile.model.User

interface DisneyProviderSelection : ProviderSelection {
    interface View : ProviderSelection.View {
        fun setTheme(profileType: User.Group)
    }
}
