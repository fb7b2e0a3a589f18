package model

/** The emoji that a redeem of tokens gave: its name and picture, and the profile's tokens left. */
data class RedeemEmoji(
    val title: String,
    val imageUrl: String,
    val tokens: Long
)
