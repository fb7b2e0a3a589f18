/*
 * Immutable holder for a message, its type and an optional subheader and module position.
 */
package com.evtetec.datg.android.disney.common

data class TextData(
    val message: String,
    val subHeader: String? = null,
    val type: TextViewType,
    val modulePosition: Int? = null
)
