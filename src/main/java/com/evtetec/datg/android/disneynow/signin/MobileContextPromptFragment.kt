/*
 * Supplies the mobile fragment's dependencies. inject takes the prompt arguments, builds a
 * ContextPromptModule subcomponent from the application component, and injects this fragment. A
 * null isLive or fromDeeplink becomes false, so the module always gets non-null flags. playerData,
 * resource and gameData pass through unchanged and may be null.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disney.client.ContextPromptFragment
import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

class MobileContextPromptFragment : ContextPromptFragment() {

    override fun inject(
        playerData: PlayerData?,
        isLive: Boolean?,
        resource: String?,
        fromDeeplink: Boolean?,
        gameData: GameData?
    ) {
        with(applicationComponent as DisneyApplicationComponent) {
            plus(
                ContextPromptModule(
                    this@MobileContextPromptFragment,
                    playerData,
                    isLive ?: false,
                    resource,
                    fromDeeplink ?: false,
                    gameData
                )
            ).inject(this@MobileContextPromptFragment)

        }
    }
}
