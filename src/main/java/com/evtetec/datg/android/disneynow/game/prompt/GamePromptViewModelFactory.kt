/*
 * ViewModelProvider.Factory that builds the Unity update prompt view model from the three
 * dependencies it holds. The game prompt module hands out this factory.
 */
package com.evtetec.datg.android.disneynow.game.prompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class GamePromptViewModelFactory(
    val messages: DisneyMessages.Manager,
    val navigator: Disney.Navigator,
    val analyticsTracker: AnalyticsTracker
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes when the requested class is UnityUpdateVersionViewModel or a
            // supertype of it, such as ViewModel. Any other class falls through to the exception.
            if (modelClass.isAssignableFrom(UnityUpdateVersionViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return UnityUpdateVersionViewModel(messages, navigator, analyticsTracker) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
