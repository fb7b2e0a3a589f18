package com.evtetec.datg.android.starlord.common.adapter

/**
 * Adapter item that can show a progress indicator.
 */
interface ProgressAdapterItem : AdapterItem {
    var showingProgress: Boolean
}
