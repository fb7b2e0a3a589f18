/*
 * Hosts the help screen as an activity that reads an optional layout from its intent, injects a
 * presenter through DisneyHelpModule with itself as the view, and places DisneyHelpFragment in the
 * content area. The fragment does the rendering, so the list and background callbacks here do
 * nothing. Error messages, the app theme and up navigation are handled at activity level.
 */
package com.evtetec.datg.android.disneynow.more.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

class DisneyHelpActivity : BaseActivity(), DisneyHelp.View {

    companion object {

        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity.layout"

        /**
         * A null layout is stored as a null extra and read back as null in onCreate.
         */
        fun newIntent(context: Context, layout: Layout?): Intent {
            val intent = Intent(context, DisneyHelpActivity::class.java)
            intent.putExtra(EXTRA_ARG_LAYOUT, layout)
            return intent
        }
    }

    /**
     * Filled in onCreate before inject, because DisneyHelpModule receives it when built.
     */
    private var layout: Layout? = null
    @Inject
    lateinit var presenter: DisneyHelp.Presenter

    override fun setUserAppTheme(userProfile: User.Group) {
        setAppTheme(userProfile)
    }

    override fun setBackground(assetURL: String?) {
        //background handled in fragment
    }

    override fun onDataSetChanged() {
        //handled in fragment
    }

    override fun showTopic(issue: HelpIssue, onSelect: Boolean) {
        //handled in fragment
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The layout must be read before inject, since the module needs it. A new fragment is built on
     * each creation but added only when there is no saved state; after recreation the fragment
     * manager restores the earlier one and this instance is dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        layout = intent.getParcelableExtra(EXTRA_ARG_LAYOUT)
        inject()

        val helpFragment = DisneyHelpFragment.newInstance(layout)
        addCastMenu()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, helpFragment).commit()
        }
    }

    /**
     * The cast throws if the application component is not a DisneyApplicationComponent.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyHelpModule(this, layout))
                .inject(this)
    }
}
