package com.evtetec.datg.android.starlord.common.ui

/**
 * Defines generic view features that support progress features
 */
interface ProgressView : PageView {

    fun showProgressIndicator()
    fun hideProgressIndicator()
}
