/*
 * Adapts the dialog's negative action to a plain () -> Unit callback, so callers can hold it as a
 * function value.
 */
package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.disney.profile.rewards.CollectEmojiCoachMarkDialogProxy

/**
 * Runs the negative action of a [CollectEmojiCoachMarkDialogProxy].
 */
internal class CollectEmojiNegativeAction(
    private val dialog: CollectEmojiCoachMarkDialogProxy
) : () -> Unit {
    override fun invoke() {
        dialog.negativeAction()
    }
}
