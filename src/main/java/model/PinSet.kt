package model

/** A set of pins and how many of them the profile has earned. */
data class PinSet(
    val id: String,
    val name: String,
    val earnedCount: Int,
    val totalCount: Int
)
