/*
 * Pairs a message string with the TextViewType attached to it.
 */
package com.evtetec.datg.android.disneynow.common.adapter

data class TextData(
        val message: String,
        val type: TextViewType)
