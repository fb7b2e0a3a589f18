/*
 * Turns one Emoji plus a collect flag into LiveData for an emoji detail modal, and reports modal
 * display and button clicks to analytics. update stores the flag, then sets the emoji, and each
 * exposed value is derived from that emoji through Transformations.map. Header and button texts
 * are picked by collect mode first, then by locked state. The click trackers do nothing until
 * update has set an emoji.
 */
package com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class EmojiDetailViewModel(val messagesManager: DisneyMessages.Manager, val analyticsTracker: AnalyticsTracker) : ViewModel(), LifecycleObserver {

    /**
     * The text helpers read this when the maps recompute, so update sets it before the emoji; in
     * the other order the maps would use the previous flag.
     */
    private var collectEmoji: Boolean = false
    private val emoji = MutableLiveData<Emoji>()

    val emojiName: LiveData<String?> = Transformations.map(emoji) {
        getEmojiName(it)
    }

    val showName: LiveData<String?> = Transformations.map(emoji) {
        it.showName
    }

    val isShowNameVisible: LiveData<Boolean> = Transformations.map(emoji) {
        // True only when both name and showName are non-null and non-blank; a blank name instead
        // falls back to a header message in getEmojiName.
        it.name?.isNotBlank() ?: false && it.showName?.isNotBlank() ?: false
    }

    val imageUrl: LiveData<String?> = Transformations.map(emoji) {
        it.avatarUrl
    }

    /**
     * Set once at construction and never tied to the emoji; only its visibility follows isLocked.
     */
    val bodyText: LiveData<String> = MutableLiveData<String>().apply {
        value = messagesManager.tokensEmojiModalLockedBody
    }

    val isBodyTextVisible: LiveData<Boolean> = Transformations.map(emoji) {
        it.isLocked
    }

    val positiveButtonText: LiveData<String> = Transformations.map(emoji) {
        getPositiveButtonText(it)
    }

    val negativeButtonText: LiveData<String> = Transformations.map(emoji) {
        getNegativeButtonText(it)
    }

    fun trackNegativeButtonClick() {
        emoji.value?.let { analyticsTracker.trackEmojiDetailModalViewLinkClick(it.isLocked, getNegativeButtonText(it)) }
    }

    fun trackPositiveButtonClick() {
        emoji.value?.let { analyticsTracker.trackEmojiDetailModalViewLinkClick(it.isLocked, getPositiveButtonText(it)) }
    }

    fun update(emoji: Emoji, collectEmoji: Boolean = false) {
        this.collectEmoji = collectEmoji
        this.emoji.value = emoji
    }

    /**
     * Example: a null name with collectEmoji true yields the collect header even for a locked
     * emoji, because collect mode is checked first.
     */
    private fun getEmojiName(emoji: Emoji): String? {
        return if (emoji.name.isNullOrBlank()) when {
            collectEmoji -> messagesManager.tokensEmojiModalCollectHeader
            emoji.isLocked -> messagesManager.tokensEmojiModalLockedHeader
            else -> messagesManager.tokensEmojiModalUnlockedHeader
        } else emoji.name
    }

    private fun getNegativeButtonText(emoji: Emoji): String {
        return when {
            collectEmoji -> messagesManager.tokensEmojiModalCollectButtonNegative
            emoji.isLocked -> messagesManager.tokensEmojiModalLockedButtonNegative
            else -> messagesManager.tokensEmojiModalUnlockedButtonNegative
        }
    }

    private fun getPositiveButtonText(emoji: Emoji): String {
        return when {
            collectEmoji -> messagesManager.tokensEmojiModalCollectButtonPositive
            emoji.isLocked -> messagesManager.tokensEmojiModalLockedButtonPositive
            else -> messagesManager.tokensEmojiModalUnlockedButtonPositive
        }
    }

    /**
     * Reads whatever emoji is set at ON_CREATE; if update has not run yet, it reports false as the
     * locked state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analyticsTracker.trackEmojiDetailModalViewDisplayed(emoji.value?.isLocked ?: false)
    }
}
