package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.disney.profile.rewards.TokensCoachMarkDialogProxy

/**
 * Runs the negative action of a [TokensCoachMarkDialogProxy].
 */
internal class TokensCoachMarkNegativeAction(
    private val dialog: TokensCoachMarkDialogProxy
) : () -> Unit {
    /**
     * Delegates straight to the dialog with no other side effects.
     */
    override fun invoke() {
        dialog.negativeAction()
    }
}
