/*
 * Shows a page of legal text and serves as the view for LegalInformation's presenter. A concrete
 * subclass injects the presenter through inject, receiving the layout argument, which may be null.
 * The presenter loads the content when the view is created and calls back to set the theme,
 * background, header and text, or to switch to the error state. The setters use requireView, so
 * they hold only while the view exists.
 */
package com.evtetec.datg.android.disney.ott.more.legalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

/**
 * The page of LegalInformationActivity. Subclasses (Nielsen) only build their own dependency
 * graph in inject; the presenter loads the text.
 */
abstract class LegalInformationFragment : Fragment(), LegalInformation.View {

    @Inject
    lateinit var presenter: LegalInformation.Presenter

    /**
     * Must set presenter, because onCreate calls restoreInstanceState on it right after.
     */
    abstract fun inject(layout: Layout?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reaches the subclass as null rather than failing here.
        inject(arguments?.getParcelable(ARG_LAYOUT))
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_legal_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only after the view exists, because every setter goes through requireView.
        presenter.loadContent()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setUserAppTheme(group: User.Group?) {
        group?.let { activity?.setAppTheme(it) }
    }

    override fun setBackground(background: String?) {
        // A null URL is still handed to Glide, which then does not show a remote image.
        Glide.with(this).load(background).into(requireView().findViewById<ImageView>(R.id.legalInformationBackground))
    }

    override fun setHeader(header: String?) {
        requireView().findViewById<TextView>(R.id.legalInformationHeader).text = header
    }

    override fun setLegalInformation(legalInformation: String?) {
        // The text keeps its value when toggleError hides it, and shows again when the error
        // clears.
        requireView().findViewById<TextView>(R.id.legalInformationText).text = legalInformation
    }

    override fun toggleError(hasError: Boolean) {
        // Exactly one of the text and the error view is visible at any time.
        requireView().findViewById<View>(R.id.legalInformationText).setVisible(!hasError)
        requireView().findViewById<View>(R.id.legalInformationError).setVisible(hasError)
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        // Like showGenericErrorDialog, this passes straight to the shared dialog helper.
        showNoInternetConnectionErrorMessage()
    }

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.ott.more.legalinformation.layout"

        /**
         * The fragment is created by reflection, so each subclass needs a public no-argument
         * constructor.
         */
        fun newInstance(layout: Layout?, clazz: Class<out LegalInformationFragment>): Fragment =
            clazz.newInstance().apply {
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
    }
}
