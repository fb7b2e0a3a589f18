/*
 * Runs a Unity player inside an activity and mirrors its lifecycle into UnityContainerPresenter.
 * onResume and onPause become game resume and pause, while the back button and exitGame report an
 * exit and then finish the activity. The gamePaused flag records the latest of those calls and is
 * exposed through isGamePaused().
 */
package com.evtetec.datg.android.grandmaster

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.unity3d.player.UnityPlayer

/**
 * Hosts a Unity game: the game's data comes with the intent, and the presenter turns the game's
 * life (start, pause, resume, exit) into analytics broadcasts.
 */
class UnityContainerActivity : AppCompatActivity(), UnityContainer.View {

    companion object {
        const val EXTRA_GAME_DATA = "extra_unity_game_data"
    }

    private val presenter: UnityContainer.Presenter = UnityContainerPresenter(this)
    private var gamePaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UnityPlayer.currentActivity = this
        // A missing extra falls back to a default UnityGameData, so the presenter is still
        // initialized, using the default's name and heartbeat target.
        val gameData = intent.getParcelableExtra(EXTRA_GAME_DATA) ?: UnityGameData()
        presenter.initialize(gameData.gameName, gameData.heartbeatTarget)
        presenter.handleGameStart()
    }

    override fun onResume() {
        super.onResume()
        resumeGame()
    }

    override fun onPause() {
        pauseGame()
        super.onPause()
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so backing out reports the exit to the presenter
        // before finishing.
        exitGame()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun exitGame() {
        presenter.handleGameExit()
        finish()
    }

    override fun pauseGame() {
        gamePaused = true
        presenter.onGamePause()
    }

    override fun resumeGame() {
        gamePaused = false
        presenter.onGameResume()
    }

    override fun isGamePaused(): Boolean = gamePaused

    override fun getContext(): Context = this
}
