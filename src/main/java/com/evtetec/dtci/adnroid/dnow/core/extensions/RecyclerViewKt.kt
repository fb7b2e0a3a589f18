package com.evtetec.dtci.adnroid.dnow.core.extensions

import androidx.recyclerview.widget.RecyclerView

/** Items change in place, with no add, remove or change animation. */
fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}
