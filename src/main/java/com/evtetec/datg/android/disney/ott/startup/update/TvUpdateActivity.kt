/*
 * Shows the forced or optional update screen built from two intent values. onCreate sets the
 * layout, builds the graph with a TvUpdateModule from the isRequired extra and the intent's data,
 * wires both buttons to the presenter and calls init, which fills the texts through showUpdate.
 * The presenter later calls back close or the error methods; both error dialogs close the screen
 * when confirmed. onDestroy hands teardown to the presenter.
 */
package com.evtetec.datg.android.disney.ott.startup.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity

import javax.inject.Inject

/**
 * The forced or optional update screen that the splash opens when the config asks for a newer
 * version.
 */
class TvUpdateActivity : CommonBaseActivity(), TvUpdate.View {

    /**
     * Set only by the inject call in onCreate; the listeners and init below depend on it.
     */
    @Inject
    lateinit var presenter: TvUpdate.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(TvUpdateModule(this, intent.getBooleanExtra(EXTRA_IS_REQUIRED, true), intent.data))
            .inject(this)

        findViewById<Button>(R.id.updateButton).setOnClickListener { presenter.update() }
        findViewById<Button>(R.id.updateLaterButton).setOnClickListener { presenter.later() }
        // Called last, after injection and listeners, because it immediately calls showUpdate on
        // this activity.
        presenter.init()
    }

    override fun onDestroy() {
        // Runs before super so the presenter's pending navigation is dropped while the activity
        // still exists.
        presenter.destroy()
        super.onDestroy()
    }

    override fun showUpdate(header: String, message: String, updateButton: String, laterButton: String?) {
        findViewById<TextView>(R.id.updateHeader).text = header
        findViewById<TextView>(R.id.updateMessage).text = message
        findViewById<Button>(R.id.updateButton).apply {
            text = updateButton
            // Focus starts on the update button, so the remote's first select updates.
            requestFocus()
        }
        findViewById<Button>(R.id.updateLaterButton).apply {
            // For a forced update the text is null and the button is hidden, leaving update as the
            // only choice.
            text = laterButton
            setVisible(laterButton != null)
        }
    }

    override fun close() {
        finish()
    }

    override fun showGenericErrorDialog() {
        // Confirming the error closes the update screen.
        showGenericErrorMessage(positiveAction = { close() })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage { close() }
    }

    companion object {
        private const val EXTRA_IS_REQUIRED = "com.evtetec.datg.android.disney.ott.startup.update.isRequired"

        /**
         * The deep link the app was started with rides as the intent's data, so an optional
         * update that is skipped still lands where the link points.
         */
        fun newIntent(context: Context, isRequired: Boolean, deepLinkUri: Uri?): Intent =
            Intent(context, TvUpdateActivity::class.java).apply {
                putExtra(EXTRA_IS_REQUIRED, isRequired)
                // Read back in onCreate as intent.data and passed to TvUpdateModule.
                data = deepLinkUri
            }
    }
}
