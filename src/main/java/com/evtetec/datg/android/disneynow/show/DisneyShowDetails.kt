/*
 * Declares the show-details contracts: a view that adds sponsorship display, group theming and
 * entrance animations, and a presenter that also tracks ad impressions and exposes the profile
 * group.
 */
package com.evtetec.datg.android.disneynow.show

import com.evtetec.datg.android.disneynow.common.presenter.AdImpression
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.profile.model.User

interface DisneyShowDetails {
    interface View : ShowDetails.View {
        fun displaySponsorship(ad: Ad)
        fun setTheme(group: User.Group)
        fun runEntranceAnimations()
    }

    interface Presenter : ShowDetails.Presenter, AdImpression.Presenter {
        val profileType: User.Group
    }
}
