package rewardsmodel

/** The profile's daily surprise record: when it last saw the surprise and when it left it. */
data class RewardsProfile(
    val profileId: String,
    private var seenAt: Long = 0L,
    private var exitedAt: Long = 0L
) {
    fun getSeenAt(): Long = seenAt

    fun setSeenAt(time: Long) {
        seenAt = time
    }

    fun getExitedAt(): Long = exitedAt

    fun setExitedAt(time: Long) {
        exitedAt = time
    }
}
