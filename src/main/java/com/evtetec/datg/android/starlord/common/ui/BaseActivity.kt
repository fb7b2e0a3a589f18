package com.evtetec.datg.android.starlord.common.ui

/**
 * The phone app's name for [CommonBaseActivity].
 */
typealias BaseActivity = CommonBaseActivity
