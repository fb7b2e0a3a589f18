/*
 * Adds a cast button to an activity's options menu, fades the cast mini controller in and out, and
 * forwards lifecycle and cast-dialog events to an injected presenter. addToActivity creates the
 * view only when Google Play services are available. It inflates the mini controller fragment,
 * holds the activity weakly, looks the fragment up, and then injects the presenter. onResume and
 * onPause start and stop the presenter's cast listeners. prepareCastMenu adds a media route menu
 * item and wires its controller dialog's shown and dismissed events back to the presenter.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.fadeIn
import com.evtetec.datg.android.starlord.common.extensions.fadeOut
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

import java.lang.ref.WeakReference

import javax.inject.Inject

class CastMenuView : CastMenu.View {

    /**
     * Set only by inject(); touching it before addToActivity has injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var castPresenter: CastMenu.Presenter

    private var menuItem: MenuItem? = null
    /**
     * A weak reference, so this view does not keep the activity alive; showErrorDialog silently
     * does nothing once the activity is collected or was never set.
     */
    private var weakActivity: WeakReference<AppCompatActivity>? = null
    private var overlay: CastIntroductoryOverlay? = null
    /**
     * Null when no MiniControllerFragment was found under R.id.castMiniController, in which case
     * showing and hiding do nothing.
     */
    private var castMiniController: MiniControllerFragment? = null

    override fun safeToShowCastOverlay() {
        castPresenter.safeToShowOverlay()
    }

    override fun showMiniController() {
        // The view is null before the fragment has created it, so calls made that early are
        // ignored.
        castMiniController?.view?.fadeIn()
    }

    override fun hideMiniController() {
        castMiniController?.view?.fadeOut()
    }

    override fun showCastOverlay() {
        // no-op
    }

    override fun hideCastOverlay() {
        // no-op
    }

    override fun showErrorDialog(message: String) {
        weakActivity?.get()?.showErrorDialog(message)
    }

    override fun onResume() {
        castPresenter.startCastListeners()
    }

    /**
     * Those started on resume are replaced, so a screen that calls both listens once.
     */
    override fun castListener() {
        castPresenter.stopCastListeners()
        castPresenter.startCastListeners()
    }

    override fun onPause() {
        castPresenter.stopCastListeners()
    }

    override fun prepareCastMenu(menu: Menu, activity: AppCompatActivity?) {
        // With a null activity no cast icon is added to the menu.
        activity?.let {
            addCastIcon(menu, it)
        }
    }

    override fun removeCastMenu(menu: Menu, activity: AppCompatActivity?) {
        // no-op
    }

    private fun addCastIcon(menu: Menu, activity: AppCompatActivity) {
        // Removes the overlay from any earlier call before a new menu item replaces it.
        overlay?.remove()
        // Each call adds a fresh item to the given menu and overwrites the stored reference.
        menuItem = menu.add(MENU_GROUP_ID, R.id.chromecast_menu_item, ORDER, R.string.cast_menu_item_title)
        menuItem.apply {
            this?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // The action provider gets a context that wraps the activity in the AppCompat base
            // theme.
            MenuItemCompat.setActionProvider(this, MediaRouteActionProvider(
                ContextThemeWrapper(
                    activity,
                    com.airbnb.lottie.R.style.Base_Theme_AppCompat)))
        }
        // The first callback reports SHOWN and the second DISMISSED, so the presenter tracks the
        // controller dialog's visibility; the returned overlay is kept for the next removal.
        overlay = activity.setupCastMenuItemForCasting(
            menu, R.id.chromecast_menu_item,
            {
                castPresenter.castControllerDialogStateChanged(CastMenu.CastDialogState.SHOWN)
            }, {
                castPresenter.castControllerDialogStateChanged(CastMenu.CastDialogState.DISMISSED)
            },
            castPresenter.getAnalyticsTracker())
    }

    private fun inject(activity: AppCompatActivity) {
        activity.getApplicationComponent().plus(CastMenuModule(this)).inject(this)
    }

    companion object {

        private const val TAG = "CastMenuView"
        private const val overlayEnabled = false

        /**
         * The group ID and order of the media route menu item.
         */
        private const val MENU_GROUP_ID = 0
        private const val ORDER = 1

        fun addToActivity(activity: AppCompatActivity): CastMenu.View? {
            // Without Play services, null is returned and callers get no cast view.
            if (activity.isGooglePlayServicesAvailable()) {
                CastMenuView().apply {
                    activity.inflateMiniControllerFragment()
                    weakActivity = WeakReference(activity)
                    // The nullable cast yields null when no fragment has this id, but throws
                    // ClassCastException if a fragment of another type has it.
                    castMiniController = activity.supportFragmentManager
                        .findFragmentById(R.id.castMiniController) as MiniControllerFragment?
                    inject(activity)
                    overlay
                }.let {
                    return it
                }
            }
            return null
        }
    }
}
