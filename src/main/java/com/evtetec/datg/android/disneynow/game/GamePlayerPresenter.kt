/*
 * Hosts a game screen. On construction it applies the theme of the current profile group. It then
 * either sets up the ad player for the layout's game or, when there is no game, shows the generic
 * launch error dialog. initialize() locks the orientation to the game's setting, and exitGame()
 * records an exit event before closing the view.
 */
package com.evtetec.datg.android.disneynow.game

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.gameModule
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Layout

class GamePlayerPresenter(
    private val view: GamePlayer.View,
    layout: Layout,
    private val profileManager: Profile.Manager,
    messagesManager: DisneyMessages.Manager,
    private val analyticsTracker: AnalyticsTracker
) : GamePlayer.Presenter {

    private val gameModule: com.evtetec.datg.nebula.pluto.model.module.GamePlayer? = layout.gameModule()
    private val game: Game? = gameModule?.game

    init {
        // Runs during construction, so the view must already accept theme and dialog calls when
        // the presenter is created.
        view.changeTheme(profileManager.currentGroup)

        if (game != null) {
            view.setupAdPlayer(game)
        } else {
            view.showErrorDialog(
                messagesManager.getGameLaunchGenericErrorHeader(),
                messagesManager.getGameLaunchGenericErrorMessage(),
                messagesManager.getGameLaunchGenericErrorButton()
            )
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        Groot.debug(TAG, "onDestroy()")
    }

    override fun initialize() {
        Groot.debug(TAG, "initialize()")

        // Does nothing when either the game module or its game is null.
        gameModule?.let {
            it.game?.let {
                view.lockOrientation(it.orientation)
            }
        }
    }

    override fun exitGame() {
        trackGameExit()
        view.exitGame()
    }

    private fun trackGameExit() {
        // A missing profile id is sent as an empty string.
        analyticsTracker.trackGameExit(game, profileManager.currentProfile.profileId.orEmpty())
    }

    companion object {
        private const val TAG = "GamePlayerPresenter"
    }
}
