/*
 * Presenter that forwards an update-prompt request to the view when one is attached, and always
 * records a page view, even with a null view.
 */
package com.evtetec.datg.android.disneynow.game.prompt

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

import javax.inject.Inject

class GamePromptPresenter @Inject constructor(
    val context: Context,
    val view: GamePrompt.View?,
    private val analyticsTracker: AnalyticsTracker
) : GamePrompt.Presenter {

    override fun callUpdateDialog() {
        view?.callUpdateDialog()
        analyticsTracker.trackSimplePageView("unity game update prompt")
    }

}
