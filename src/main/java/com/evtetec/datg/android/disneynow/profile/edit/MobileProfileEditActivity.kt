/*
 * Sets up the phone profile edit screen on top of ProfileEditActivity. inject builds dependencies
 * through a ProfileEditModule subcomponent, and loadTheme applies the group's app theme. onCreate
 * runs the superclass first, then setToolbar. setToolbar wires the back button and bold title
 * typefaces on profileEditToobarLayout, and it switches the toolbar background between solid and
 * transparent as the app bar collapses and expands. The home menu item goes to onBackPressed.
 */
package com.evtetec.datg.android.disneynow.profile.edit

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.applyToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.onCollapsedChanged
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileProfileEditActivity : ProfileEditActivity() {

    /* Private */
    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.profileEditToolbar)
    }

    private fun setToolbar() {
        toolbar?.let {
            applyToolbar(
                it,
                findViewById<FloatingActionButton>(R.id.btnBack)
            )
        }
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(
            ContextCompat.getColor(
                this,
                R.color.colorButtonBlue
            )
        )
        // Posted so the collapsing layout is asked to lay out again after the toolbar's current
        // pass.
        toolbar?.post(Runnable {
            profileEditToobarLayout?.requestLayout()
        })
        profileEditToobarLayout?.setCollapsedTitleTypeface(
            Typeface.createFromAsset(assets, getString(R.string.typeface_bold)))
        profileEditToobarLayout?.setExpandedTitleTypeface(
            Typeface.createFromAsset(assets, getString(R.string.typeface_bold)))

        // When collapsed the toolbar gets a solid color, and when expanded it goes transparent.
        findViewById<AppBarLayout>(R.id.profileEditAppBarLayout)
            .onCollapsedChanged { collapsed ->
                if (collapsed) {
                    toolbar?.setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.rewardsToolbarBlue
                        )
                    )
                } else {
                    toolbar?.setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            android.R.color.transparent
                        )
                    )
                }
            }
    }

    override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileEditModule(this, layout, this))
            .inject(this)
    }

    override fun loadTheme(group: User.Group) {
        setAppTheme(group)
    }

    /* Activity Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        // setToolbar comes after super.onCreate so its view lookups run once the superclass has
        // done its setup.
        super.onCreate(savedInstanceState)
        setToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item, the toolbar up arrow, acts as back, and every other item goes to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
