/*
 * View model for the Unity game update dialog. At construction it loads the header, message and
 * both button labels from the messages manager into LiveData that the view observes. Every button
 * or outside-tap handler records an analytics click, and confirm also opens the store. Cancel and
 * confirm post true to dismiss so the view can close the dialog, while an outside dismiss only
 * tracks the event.
 */
package com.evtetec.datg.android.disneynow.game.prompt.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

import javax.inject.Inject

class UnityUpdateVersionViewModel @Inject constructor(
    messagesService: DisneyMessages.Manager,
    private val navigator: Disney.Navigator,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {
    private val _dismiss = MutableLiveData<Boolean>()
    private val _dialogHeader = MutableLiveData<String>()
    private val _messageLiveData = MutableLiveData<String>()
    private val _primaryCtaText = MutableLiveData<String>()
    private val _secondaryCtaText = MutableLiveData<String>()

    /**
     * The private LiveData fields are declared above this block, so they already exist when it
     * runs. The public properties below only alias them.
     */
    init {
        _dialogHeader.value = messagesService.getGamePromptUnityUpdateDialogHeader()
        _messageLiveData.value = messagesService.getGamePromptUnityUpdateDialogMessage()
        _secondaryCtaText.value = messagesService.getGamePromptUnityUpdateDialogSecondaryCta()
        _primaryCtaText.value = messagesService.getGamePromptUnityUpdateDialogPrimaryCta()
    }

    val dialogHeader: LiveData<String> =
        _dialogHeader

    val dialogMessage: LiveData<String> =
        _messageLiveData

    val primaryCtaText: LiveData<String> =
        _primaryCtaText

    val secondaryCtaText: LiveData<String> =
        _secondaryCtaText

    val dismiss: LiveData<Boolean>
        get() = _dismiss

    fun onClickCancel() {
        analyticsTracker.trackSimpleScreenClick("unity game update prompt", "maybe later")
        // postValue delivers later on the main thread, so observers see the dismiss after this
        // handler returns.
        _dismiss.postValue(true)
    }

    fun onOutsideDismiss() {
        analyticsTracker.trackSimpleScreenClick("unity game update prompt", "outside modal dismiss")
    }

    fun onClickConfirm() {
        navigator.goToStore()
        analyticsTracker.trackSimpleScreenClick("unity game update prompt", "update now")
        _dismiss.postValue(true)
    }
}
