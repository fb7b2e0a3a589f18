/*
 * Subclasses LivePlayerFragment, supplies its own layout resource, builds its dependencies through
 * a DisneyLivePlayerJuniorModule subcomponent, and wires two buttons once the parent has set up
 * the view. The close listener gets the button and this fragment, and the more-info listener also
 * gets a URL read from string resources.
 */
package com.evtetec.datg.android.disneynow.live

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout

/**
 * Live TV of the junior group on a phone: the live player with a close button and a "more info"
 * link for the channel.
 */
class LivePlayerJuniorFragment : LivePlayerFragment() {

    companion object {
        /**
         * Hands a new instance and the Layout to withLayout and returns whatever Fragment it gives
         * back.
         */
        fun newInstance(layout: Layout): Fragment = withLayout(LivePlayerJuniorFragment(), layout)
    }

    override val layoutRes: Int = R.layout.fragment_live_player_junior

    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyLivePlayerJuniorModule(this, this, intentData))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must exist in layoutRes: a missing one gives null, and the setOnClickListener
        // call then throws.
        val closeButton = view.findViewById<Button>(R.id.liveJuniorCloseButton)
        closeButton.setOnClickListener(LivePlayerJuniorFragmentCloseListener(closeButton, this))
        val moreInfoButton = view.findViewById<Button>(R.id.liveJuniorMoreInfoButton)
        // The URL is read once here, while the fragment is attached, so getString can reach its
        // resources.
        moreInfoButton.setOnClickListener(
                LivePlayerJuniorFragmentMoreInfoListener(moreInfoButton, this, getString(R.string.live_junior_more_info_url)))
    }
}
