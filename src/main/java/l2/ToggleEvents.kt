package l2

import rewardsmodel.RewardsEvent

/** The rewards toggle confirmation dialog was created. */
object ScreenCreated : RewardsEvent()

/** The user kept rewards on. */
object ToggleCancel : RewardsEvent()

/** The user turned rewards off. */
object ToggleConfirm : RewardsEvent()
