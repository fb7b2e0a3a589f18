package com.evtetec.datg.android.disney.ott.show

import com.evtetec.datg.android.disney.common.presenters.AdImpression
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract between the show details screen and its presenter, layered over the shared ShowDetails
 * contract with theming and sponsorship display.
 */
interface DisneyShowDetails {

    interface View : ShowDetails.View {

        fun runEntranceAnimations()

        /**
         * Displays google sponsorship label in the show details page
         */
        fun displayGoogleAdSponsorship(adMarker: AdMarker)

        /**
         * Displays non-google sponsorship label in the show details page
         */
        fun displaySponsorship(ad: Ad)

        fun setTheme(profileType: User.Group)
    }

    /**
     * Also an AdImpression presenter, so the view can report when a sponsorship ad was shown or
     * failed.
     */
    interface Presenter : ShowDetails.Presenter, AdImpression.Presenter {

        val profileType: User.Group
    }
}
