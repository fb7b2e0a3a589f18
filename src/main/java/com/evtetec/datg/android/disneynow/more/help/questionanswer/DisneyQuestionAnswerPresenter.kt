/*
 * Presents a help question-and-answer page. At construction it picks the screen's backdrop: it
 * prefers the layout's background image URL, and otherwise applies the theme of the profile
 * manager's current group. Page-view tracking starts enabled.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

class DisneyQuestionAnswerPresenter(
        override val view: DisneyQuestionAnswer.View,
        private val profileManager: Profile.Manager,
        private val layout: Layout?,
        override val analyticsTracker: AnalyticsTracker
) : DisneyQuestionAnswer.Presenter {

    override var shouldTrackPageView = true

    init {
        // Any null step, including a null layout, gives a null URL, which makes the page fall back
        // to the group theme.
        val background = layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl

        if (background == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            view.setBackground(background)
        }
    }
}
