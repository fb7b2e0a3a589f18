/*
 * Hosts the full-screen Cast controls. newInstance picks a portrait or landscape activity class by
 * device type. onCreate plays a slide-in transition, then either reuses the controls fragment or
 * lets a chooser from the application's CastComponent supply one, and sets up the toolbar. The up
 * button and back both leave through finishActivityWithAnimation, which returns a result with a
 * position extra and slides out. The fragment reference is kept so that onSaveInstanceState can
 * remove it when the activity is finishing.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.setupCastMenuItemForCasting
import com.evtetec.datg.android.starlord.common.di.CastComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.google.android.gms.cast.framework.CastContext
import com.evtetec.datg.android.disney.ott.R

/**
 * The expanded Cast playback controller.
 */
open class CastExpandedControllerActivity : CommonBaseActivity() {

    companion object {
        fun newInstance(source: Context): Intent {
             // Phones get this class and other devices get
             // CastExpandedControllerLandscapeActivity, so the intent's target depends on the
             // caller's context.
             return if (source.isPhone) {
                Intent(source, CastExpandedControllerActivity::class.java)
            } else {
                Intent(source, CastExpandedControllerLandscapeActivity::class.java)
            }
        }
    }

    /**
     * Kept so that onSaveInstanceState removes the same instance that onCreate found or added.
     */
    private var fragment: Fragment? = null
    var activityToolbar: Toolbar? = null

    /**
     * With the defaults, the caller receives CastButton.RESULT_CODE_USER_BACKED and position 0
     * under "result_intent_position_extra". position is nullable, so null can also be passed as
     * the extra.
     */
    fun finishActivityWithAnimation(resultCode: Int = CastButton.RESULT_CODE_USER_BACKED, position: Int? = 0) {
        Intent().also { intent ->
            intent.putExtra("result_intent_position_extra", position)
            setResult(resultCode, intent)
        }

        finish()
        // No enter animation for the screen below, while this screen uses slide_out.
        overridePendingTransition(0, R.anim.slide_out)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setUpSupportActionBar(toolbar)
        // Public, so other code can reach the same toolbar that was installed as the action bar.
        activityToolbar = findViewById(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after enabling home-as-up, so the up arrow shows the ic_expand_less drawable.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_expand_less)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_in, R.anim.no_change)

        setContentView(R.layout.activity_expanded_controller)

        // The chooser sees the activity first, and then it is asked for a fragment only if none is
        // already in the container.
        val fragmentChooser = (getApplicationComponent() as CastComponent)
                    .castExpandedChooser()
        fragmentChooser.performOnActivityCreate(this)

        val castContext = CastContext.getSharedInstance(this)
            // After a recreation, the fragment manager has already restored the earlier fragment
            // into controlsContainerView, so that fragment is reused instead of creating a new
            // one.
            fragment = supportFragmentManager.findFragmentById(R.id.controlsContainerView)
                ?: fragmentChooser.getExpandedFragment(castContext)

        // Adding only an unattached fragment keeps a single copy in the container. The !! requires
        // the chooser to return a non-null fragment.
        if (fragment?.isAdded != true) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.controlsContainerView, fragment!!)
            }.commit()
        }

        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.chromecast, menu)
        // Passes no-op lambdas and null for the last argument. Returning true keeps the menu
        // shown.
        setupCastMenuItemForCasting(menu, R.id.chromecast_menu_item, {}, {}, null)
        return true
    }

    override fun onDestroy() {
        overridePendingTransition(0, R.anim.slide_out)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves the same as back.
            android.R.id.home -> {
                finishActivityWithAnimation()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        when {
            // The fragment is removed only when the activity is finishing, so a configuration
            // change keeps it for onCreate to reuse. The commit comes before super saves state,
            // because a commit after the state is saved throws IllegalStateException.
            isFinishing -> {
                fragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().apply {
                        remove(fragment)
                    }.commit()
                }
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // super is not called, so back always finishes with a result and the slide-out animation.
        finishActivityWithAnimation()
    }

    fun updateToolbarTitle(title: String) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }
}
