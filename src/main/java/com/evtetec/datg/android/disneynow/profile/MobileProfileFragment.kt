/*
 * Shows or hides the rewards part of the mobile profile screen by switching the root
 * ConstraintLayout between two constraint states. onViewCreated clones the constraints as inflated
 * into constraintSetWithTokensOn. Hiding centers the avatar on phones and hides the two rewards
 * cards; showing reapplies the saved clone and shows the cards again. Dependencies come from
 * inject, which builds a ProfileModule from this fragment.
 */
package com.evtetec.datg.android.disneynow.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.profile.ProfileFragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown

class MobileProfileFragment : ProfileFragment() {

    /**
     * Null until onViewCreated runs, so a showRewardsContainers call before then shows the cards
     * but leaves the constraints unchanged.
     */
    private var constraintSetWithTokensOn: ConstraintSet? = null

    /**
     * The fragment serves as both the profile view and the dialog host, and the rewards toggle is
     * read from Guardians once, when injection runs.
     */
    override fun inject() {
        (applicationComponent as DisneyApplicationComponent)
            .plus(
                com.evtetec.datg.android.disneynow.profile.ProfileModule(
                    this,
                    layout,
                    Guardians.rewardsToggleIsOn,
                    this))
            .inject(this)
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_profile

    override fun hideRewardsContainers() {
        // Runs before the cards are hidden, and on tablets the layout is left as it is.
        centerAvatarAndName()
        profileMyStuffButtonCardView?.setShown(false)
        profileCollectEmojiButtonCardView?.setShown(false)
    }

    override fun showRewardsContainers() {
        constraintSetWithTokensOn?.applyTo(requireView().findViewById(R.id.profileLayoutRoot))
        profileMyStuffButtonCardView?.setShown(true)
        profileCollectEmojiButtonCardView?.setShown(true)
    }

    private fun centerAvatarAndName() {
        // A null context also skips this, since null == false is false.
        if (context?.isTablet() == false) {
            val cs = ConstraintSet()
            val root = requireView().findViewById(R.id.profileLayoutRoot) as ConstraintLayout
            // Cloning first keeps every other constraint of the root, so only the avatar's
            // vertical anchors change.
            cs.clone(root)
            cs.connect(profileAvatarImageView?.id ?: 0, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // With both top and bottom tied to the parent, the avatar sits vertically centered in
            // the root.
            cs.connect(profileAvatarImageView?.id ?: 0, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            cs.applyTo(requireView().findViewById(R.id.profileLayoutRoot))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Save constraints
        constraintSetWithTokensOn = ConstraintSet()
        constraintSetWithTokensOn?.clone(requireView().findViewById<ConstraintLayout>(R.id.profileLayoutRoot))
    }
}
