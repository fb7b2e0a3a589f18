package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.chromecast.CastMenu
import com.evtetec.datg.android.starlord.chromecast.CastMenuView
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity

/**
 * Returns the view that the cast menu adds to the activity, which keeps it (the screen's own
 * options menu, resume and pause drive it).
 */
fun addCastMenu(activity: CommonBaseActivity): CastMenu.View? = CastMenuView.addToActivity(activity)
