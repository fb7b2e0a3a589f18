/*
 * Hooks the TV profile-edit screen into dependency injection and applies the user group's theme.
 */
package com.evtetec.datg.android.disney.ott.profile.edit

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

class TvProfileEditActivity : ProfileEditActivity() {

    /**
     * The activity passes itself as both context and view, and the layout must be known first
     * because the module keeps it; the cast throws if the application component is not the
     * expected component type.
     */
    override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(ProfileEditModule(this, layout, this)).inject(this)
    }

    override fun loadTheme(group: User.Group) {
        setAppTheme(group)
    }
}
