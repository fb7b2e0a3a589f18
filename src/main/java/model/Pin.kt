package model

/** A collectible pin of a set; a featured pin is shown large, the others with a small picture and their name. */
data class Pin(
    val id: String,
    val name: String,
    val imageUrl: String,
    val collectedImageUrl: String,
    val unlockAction: String,
    val incompleteTitle: String,
    val isFeatured: Boolean = false,
    val largeImageUrl: String = imageUrl,
    val fallbackImageUrl: String = imageUrl
)
