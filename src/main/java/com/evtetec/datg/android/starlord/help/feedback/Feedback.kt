/*
 * Defines the contract between the feedback form's view and its presenter. The presenter exposes
 * the Pluto feedback modules, handles topic item clicks and form submission, and can be destroyed.
 * The view sets up its spinner, listeners and send action, redraws from a layout module, flags a
 * form field by index, or closes.
 */
package com.evtetec.datg.android.starlord.help.feedback

import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

interface Feedback {
    interface View : PageView {
        fun updateScreen(module: LayoutModule?)
        fun setUpListeners()
        fun close()
        fun setUpSpinnerAdapter()
        fun setUpSendFeedback()
        /**
         * The index is the form field's position, one of FeedbackActivity's *_INDEX constants.
         */
        fun displayError(index: Int)
        fun setContentView()
    }

    interface Presenter : PagePresenterWithData {
        val plutoFeedback: List<com.evtetec.datg.nebula.pluto.model.module.Feedback>?
        fun init()
        fun handleFeedbackItemClick(itemText: String?)
        fun submitFeedback(topicId: String, email: String, emailConfirmation: String, message: String, birthdate: String)
        fun destroy()
    }
}
