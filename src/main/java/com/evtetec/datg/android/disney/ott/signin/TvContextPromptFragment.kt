/*
 * TV subclass of the context prompt fragment that injects its presenter through
 * ContextPromptModule and locks horizontal focus onto the provider button.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.evtetec.datg.android.disney.auth.client.ContextPromptFragment
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.videoplatforms.android.watchdc.R

class TvContextPromptFragment : ContextPromptFragment() {
    override fun inject(playerData: PlayerData?, isLive: Boolean?, resource: String?, fromDeeplink: Boolean?) {
        // isLive is nullable here but the module needs a Boolean, so null is treated as false.
        getApplicationComponent().let {
            (it as DisneyApplicationComponent).plus(ContextPromptModule(this, playerData, isLive
                ?: false)).inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain mvpdContextButton; if the lookup returns null, the next line
        // throws.
        val button = view.findViewById<Button>(R.id.mvpdContextButton)
        // Pointing left and right focus back at the button itself stops sideways D-pad presses
        // from moving focus off it.
        button.nextFocusLeftId = button.id
        button.nextFocusRightId = button.id
    }
}
