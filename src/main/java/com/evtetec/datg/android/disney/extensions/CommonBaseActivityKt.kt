package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.chromecast.CastMenu
import com.evtetec.datg.android.starlord.chromecast.CastMenuView
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity

/**
 * Returns the view that the cast menu adds to this activity.
 */
fun CommonBaseActivity.addCastMenu(): CastMenu.View? = CastMenuView.addToActivity(this)
