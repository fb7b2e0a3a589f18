package rewardsmodel

/** What redeeming the daily surprise gave: the tokens and the text that tells of them. */
data class RedeemResult(
    val tokens: Long,
    val rewardText: String
)
