/*
 * Defines the Disney-specific contracts for VOD playback on top of VodPlayer. The View adds
 * theming by the profile's User.Group and restates several VodPlayer.View members, each delegating
 * to its inherited default. The Presenter adds a query that returns the profile group used for
 * that theme.
 */
package com.evtetec.datg.android.disneynow.player

import android.app.Activity
import android.view.SurfaceView
import com.evtetec.datg.android.starlord.common.ui.player.PlayerSurfaceView
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.profile.model.User

interface DisneyVodPlayer {
  interface View : VodPlayer.View {
    fun setTheme(profileType: User.Group)

    /**
     * Each override calls super, so behaviour comes from VodPlayer.View's default bodies.
     */
    override fun fullscreenCheck(flags: Int) = super.fullscreenCheck(flags)
    override fun initializePlayerView(activity: Activity) = super.initializePlayerView(activity)

    override fun initializeSurfaceView(surfaceView: SurfaceView, presenter: PlayerSurfaceView.Presenter) =
      super.initializeSurfaceView(surfaceView, presenter)

    // Showing Dialogs
    override fun showGenericErrorDialog() = super.showGenericErrorDialog()
    override fun showNoInternetConnectionError() = super.showNoInternetConnectionError()
  }

  interface Presenter : VodPlayer.Presenter {
    fun getProfileType(): User.Group
  }

}
