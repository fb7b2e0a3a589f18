package rewardscore

import io.reactivex.subjects.PublishSubject
import rewardsmodel.RewardsEvent

/**
 * The rewards screens' line to the app: their events, and the navigation that only the app can
 * do. The phone app answers the profile navigation with its profile picker.
 */
class RewardsDelegate {
    var rewardsEventSubject: PublishSubject<RewardsEvent>? = PublishSubject.create()
    val profileNavigationSubject: PublishSubject<Unit> = PublishSubject.create()

    fun navigateToProfile() {
        profileNavigationSubject.onNext(Unit)
    }

    /** The answer of the rewards toggle confirmation: true turns rewards off. */
    class ToggleDelegate {
        val toggleSubject: PublishSubject<Boolean> = PublishSubject.create()
    }
}
