package com.evtetec.datg.android.starlord.common.ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.starlord.main.MainActivity

/**
 * A page of the main screen's navigation. The main screen tells it when the user goes back or
 * picks another navigation item; its toolbar becomes the main screen's action bar.
 */
abstract class NavigationItemFragment : Fragment() {

    open fun onBackPressed() {}

    open fun onNavigationItemSelected() {}

    fun setupToolbar(toolbar: Toolbar) {
        (activity as? MainActivity)?.setupToolbar(toolbar)
    }
}
