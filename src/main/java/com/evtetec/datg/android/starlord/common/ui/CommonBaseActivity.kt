package com.evtetec.datg.android.starlord.common.ui

import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.datg.android.starlord.chromecast.CastMenu
import com.evtetec.datg.android.starlord.chromecast.CastMenuView

/**
 * Base of the apps' activities: holds the Cast menu that a screen adds, puts its button in the
 * options menu and starts and stops its listeners with the screen.
 */
abstract class CommonBaseActivity : AppCompatActivity() {

    private var castMenuView: CastMenu.View? = null

    /** Profile group whose theme this activity last applied (see the shared setAppTheme). */
    var currentAppTheme: com.evtetec.datg.nebula.profile.model.User.Group? = null

    /**
     * Adds the Cast button and mini controller to this screen; null without Play Services.
     */
    fun addCastMenu(): CastMenu.View? {
        castMenuView = CastMenuView.addToActivity(this)
        invalidateOptionsMenu()
        return castMenuView
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        castMenuView?.prepareCastMenu(menu, this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        castMenuView?.onResume()
    }

    override fun onPause() {
        castMenuView?.onPause()
        super.onPause()
    }
}
