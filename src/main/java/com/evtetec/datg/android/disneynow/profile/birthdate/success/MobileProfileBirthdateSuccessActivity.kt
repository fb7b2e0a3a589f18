/*
 * Mobile success screen shown after a birthdate entry; its injection builds a
 * ProfileBirthdateSuccessModule subcomponent from the application component.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success

import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class MobileProfileBirthdateSuccessActivity : ProfileBirthdateSuccessActivity() {

    /**
     * The activity is passed as both context and view. The cast throws ClassCastException if the
     * application component is not a DisneyApplicationComponent.
     */
    override fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(ProfileBirthdateSuccessModule(this,
                this,
                userProfile,
                profileFlowType,
                theme))
                .inject(this)
    }

    /**
     * Loading changes are ignored, so no progress indicator appears on this screen.
     */
    override fun toggleLoadingState(isLoading: Boolean) {
        //no op
    }
}
