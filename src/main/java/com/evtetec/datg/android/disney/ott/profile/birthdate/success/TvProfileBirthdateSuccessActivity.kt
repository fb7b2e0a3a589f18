/*
 * Hooks the TV variant of the birthdate-success activity into dependency injection. It reuses the
 * shared activity logic and adds only the TV module and a loading toggle that does nothing.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvProfileBirthdateSuccessActivity : ProfileBirthdateSuccessActivity() {

    /**
     * Passes itself twice, once as the Context and once as the presenter's View. The cast throws a
     * ClassCastException if the application component is not a DisneyApplicationComponent.
     */
    override fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileBirthdateSuccessModule(this, this, userProfile, profileFlowType, theme))
                .inject(this)
    }

    //the tv layout doesn't toggle the loading state
    override fun toggleLoadingState(isLoading: Boolean) {
    }

}
