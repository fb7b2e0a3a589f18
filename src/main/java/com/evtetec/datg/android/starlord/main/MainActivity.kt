/*
 * Base activity for the main screen: subclasses supply navigation handling, the drawer and the
 * signed-in and signed-out views, while this class forwards resume, pause and destroy to the
 * injected presenter and builds the shared dialogs. In the sign-out dialog, the positive button
 * asks the presenter to sign out, and both buttons report the click using the button's text as
 * label. newIntentForLive builds an intent that opens a given activity class on the live item.
 */
package com.evtetec.datg.android.starlord.main

import android.content.Context
import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.google.android.material.navigation.NavigationView

import javax.inject.Inject

abstract class MainActivity : CommonBaseActivity(), Main.View, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Must be injected before onResume, onPause or onDestroy run, because each calls it and
     * reading an unset lateinit throws.
     */
    @Inject
    lateinit var presenter: Main.Presenter

    /**
     * On teardown the presenter is told before super runs, mirroring onResume where it is told
     * after super.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    abstract override fun onNavigationItemSelected(item: MenuItem): Boolean

    abstract override fun closeDrawer()
    abstract override fun showNotAuthenticatedState()
    abstract override fun showAuthenticatedState(distributor: Distributor?, errors: Boolean)

    open fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun showAdobeErrorDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.ttl_header)
                .setMessage(R.string.auth_generic_error_message)
                .setPositiveButton(R.string.generic_error_positive_button, null)
                .show()
    }

    override fun showSignOutConfirmation(mvpdName: String) {
        // A blank or whitespace-only name falls back to the default provider name string before
        // being put into the message.
        val providerName = if (mvpdName.isBlank()) getString(R.string.sign_out_confirmation_default_provider_name) else mvpdName

        AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(getString(R.string.sign_out_confirmation_title))
                .setMessage(getString(R.string.sign_out_confirmation_description, providerName))
                .setPositiveButton(R.string.sign_out_confirmation_positive_button,
                        {
                            _, _ ->
                            presenter.signOut()

                            // Sign-out is started first, then the click is tracked under the "sign
                            // out:" module title with the localized button text as its label.
                            presenter.trackDialogClick(SIGN_OUT_MODULE_TITLE, getString(R.string.sign_out_confirmation_positive_button))
                        })
                .setNegativeButton(R.string.sign_out_confirmation_negative_button,
                        {
                            _, _ ->
                            presenter.trackDialogClick(SIGN_OUT_MODULE_TITLE, getString(R.string.sign_out_confirmation_negative_button))
                        })
                .create()
                .show()
    }

    companion object {
        const val EXTRA_ITEM_ID = "com.evtetec.datg.android.starlord.main.ExtraItemId"
        const val EXTRA_ITEM_TAG = "com.evtetec.datg.android.starlord.main.ExtraItemTag"
        private const val SIGN_OUT_MODULE_TITLE = "sign out:"

        fun <T : Any> newIntentForLive(context: Context, clazz: Class<T>): Intent {
            val intent = Intent(context, clazz)
            intent.putExtra(EXTRA_ITEM_TAG, "live")
            // Pairs the nav_live menu resource id with the "live" tag, so the receiving activity
            // gets both extras.
            intent.putExtra(EXTRA_ITEM_ID, R.id.nav_live)
            return intent
        }
    }
}
