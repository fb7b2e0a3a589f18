package model

/** A collectible pin of a set. */
data class Pin(
    val id: String,
    val name: String,
    val imageUrl: String,
    val collectedImageUrl: String,
    val unlockAction: String,
    val incompleteTitle: String
)
