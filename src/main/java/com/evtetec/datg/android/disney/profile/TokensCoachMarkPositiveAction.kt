package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.disney.profile.rewards.TokensCoachMarkDialogProxy

/**
 * Runs the positive action of a [TokensCoachMarkDialogProxy].
 */
internal class TokensCoachMarkPositiveAction(
    private val dialog: TokensCoachMarkDialogProxy
) : () -> Unit {
    /**
     * Delegates straight to the dialog with no other side effects.
     */
    override fun invoke() {
        dialog.positiveAction()
    }
}
