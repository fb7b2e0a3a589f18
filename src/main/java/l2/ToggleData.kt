package l2

/** The texts of the dialog that confirms turning rewards off. */
data class ToggleData(
    val headerText: String?,
    val messageText: String?,
    val confirmButtonText: String?,
    val cancelButtonText: String?
)
