package rewardsmodel

/** What happens on a rewards screen, told to the app through [rewardscore.RewardsDelegate]. */
abstract class RewardsEvent

object BackPressedEvent : RewardsEvent()
object CtaRedeemedEvent : RewardsEvent()
object PausedEvent : RewardsEvent()
object ProfileNavigationEvent : RewardsEvent()
object ProfileViewedEvent : RewardsEvent()
object PrimaryCtaEvent : RewardsEvent()
object RedeemFailedEvent : RewardsEvent()
object RedeemSuccessEvent : RewardsEvent()
object RedeemedEvent : RewardsEvent()
object ResumedEvent : RewardsEvent()
