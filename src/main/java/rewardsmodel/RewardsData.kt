package rewardsmodel

/** The texts of the daily surprise screen. */
data class RewardsData(
    val title: String,
    val message: String,
    val primaryCtaText: String,
    val secondaryCtaText: String,
    val closeCtaText: String,
    val errorMessage: String
)
