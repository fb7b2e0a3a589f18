/*
 * Adds header and body image setters, each with an optional error resource, to the Starlord prompt
 * view; the presenter adds nothing.
 */
package com.evtetec.datg.android.disney.common.ui.prompt.notifications

import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt

interface DisneyNotificationPrompt {
    interface View : StarlordPrompt.View {
        fun setHeaderImage(url: String?, errorRes: Int? = null)
        fun setBodyImage(url: String?, errorRes: Int? = null)
    }
    
    interface Presenter : StarlordPrompt.Presenter
}
