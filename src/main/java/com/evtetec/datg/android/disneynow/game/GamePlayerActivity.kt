/*
 * Runs a game screen under a presenter injected through GamePlayerModule, which is given this
 * activity and the Layout from the intent extra. The presenter calls setupAdPlayer to put the ad
 * fragment into gameContainer. When that fragment reports onCloseAdPlayer, the game fragment built
 * from the same Layout replaces it there. Back presses, error dialogs, the no-connection message
 * and the game's own close all go to presenter.exitGame. The view's exitGame is the one place the
 * activity finishes itself, and lifecycle calls are passed on to the presenter.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * Hosts a game: first its pre-roll ad, then the game itself.
 */
class GamePlayerActivity : AppCompatActivity(), GamePlayer.View, OnGameFragmentListener {

    companion object {
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.game.layout"

        /**
         * The Layout travels as a Parcelable extra, and onCreate fails without it, so start this
         * screen through this intent.
         */
        fun newIntent(context: Context, layout: Layout): Intent {
            return Intent(context, GamePlayerActivity::class.java).putExtra(EXTRA_LAYOUT, layout)
        }
    }

    @Inject
    lateinit var presenter: GamePlayer.Presenter

    private lateinit var layout: Layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_player)
        layout = intent.getParcelableExtra(EXTRA_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent).plus(GamePlayerModule(this, layout)).inject(this)
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * super is not called, so back alone never finishes the screen; the presenter decides, then
     * calls exitGame.
     */
    override fun onBackPressed() {
        presenter.exitGame()
    }

    override fun setupAdPlayer(game: Game) {
        // Allowing state loss keeps a commit made after onSaveInstanceState from throwing, but the
        // swap may then not survive a state restore.
        supportFragmentManager.beginTransaction()
                .replace(R.id.gameContainer, GameAdPlayerFragment.newInstance(game))
                .commitAllowingStateLoss()
    }

    override fun lockOrientation(orientation: Game.Orientation) {
        // Only PORTRAIT locks portrait and every other value locks landscape; the sensor variants
        // still allow the 180-degree flip.
        requestedOrientation = when (orientation) {
            Game.Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage { presenter.exitGame() }
    }

    override fun exitGame() {
        finish()
    }

    override fun changeTheme(group: User.Group) {
        setAppTheme(group)
    }

    override fun showErrorDialog(title: String, message: String, buttonText: String) {
        showMessageDialog(title, message, buttonText, positiveAction = { presenter.exitGame() })
    }

    override fun onCloseAdPlayer() {
        // This uses the same container as the ad, so the ad fragment is removed when the game
        // fragment goes in.
        supportFragmentManager.beginTransaction()
                .replace(R.id.gameContainer, GameCocoonPlayerFragment.newInstance(layout))
                .commitAllowingStateLoss()
    }

    override fun onShowLoading() {
        toggleLoading(true)
    }

    override fun onHideLoading() {
        toggleLoading(false)
    }

    override fun onGameError(title: String, message: String, buttonText: String) {
        showErrorDialog(title, message, buttonText)
    }

    override fun onGameClose() {
        presenter.exitGame()
    }

    override fun onHideStatusBar() {
        // Immersive sticky hides both bars until the user swipes from an edge, then hides them
        // again after a short time.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
