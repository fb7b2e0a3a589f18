package model

/** The texts of the screen that reveals an earned pin. */
data class PinReveal(
    val title: String,
    val initialTitle: String,
    val collectedTitle: String,
    val primaryCtaText: String,
    val secondaryCtaText: String
)
