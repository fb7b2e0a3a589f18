package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.disney.navigation.NavigationBar
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.profile.rewards.GamesCoachMarkDialogProxy

/**
 * Positive action of a [GamesCoachMarkDialogProxy]: notifies the presenter, runs the dialog's
 * positive action and selects the given navigation button.
 */
internal class GamesCoachMarkPositiveAction(
    private val fragment: ProfileFragment,
    private val dialog: GamesCoachMarkDialogProxy,
    private val navigationBar: NavigationBar,
    private val navButton: NavigationButton
) : () -> Unit {
    /**
     * The presenter is notified first, then the dialog's own action runs, and only after that is
     * the button pushed to subscribers of the navigation bar.
     */
    override fun invoke() {
        fragment.presenter.handleGamesCoachMarkClicked()
        dialog.positiveAction()
        navigationBar.navigationButtonSubject.onNext(navButton)
    }
}
