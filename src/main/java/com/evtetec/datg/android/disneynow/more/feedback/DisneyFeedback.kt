/*
 * Defines the feedback screen's view and presenter contracts. They extend the shared feedback
 * interfaces with hooks for background, user-group theme, dialog text and page-exit tracking.
 */
package com.evtetec.datg.android.disneynow.more.feedback

import com.evtetec.datg.android.disneynow.common.presenter.Base
import com.evtetec.datg.android.starlord.common.extensions.DialogValues
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.help.feedback.Feedback
import com.evtetec.datg.nebula.profile.model.User

interface DisneyFeedback {

    interface View : Feedback.View {
        /**
         * The background may be null, so implementations must handle a missing value.
         */
        fun setBackground(background: String?)
        fun setUpTheme(group: User.Group)
    }

    interface Presenter : Base.Presenter, PagePresenter, Feedback.Presenter {

        fun retrieveDialogComponent(dialogValues: DialogValues): String
        fun handleBackgroundSetup()
        fun handlePageExitTracking()
    }
}
