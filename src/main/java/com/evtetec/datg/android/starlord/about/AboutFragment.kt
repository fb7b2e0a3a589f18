package com.evtetec.datg.android.starlord.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment

import javax.inject.Inject

class AboutFragment : NavigationItemFragment(), About.View {

    companion object {
        /**
         * Passes an empty Bundle, because the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            val bundle = Bundle()
            return AboutFragment().withBundle(bundle)
        }
    }

    @Inject
    lateinit var presenter: About.Presenter

    private fun inject() {
        getApplicationComponent().plus(
            AboutModule(this)
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before the presenter is touched, since the presenter is lateinit;
        // savedInstanceState is null on a first launch.
        inject()
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.baseToolbar)
        setupToolbar(toolbar)

        requireView().findViewById<TextView>(R.id.baseToolbarTitle).setText(R.string.menu_item_about)

        // Called only after the view exists, because updateAppInfo and updateCopyrightYear use
        // requireView(), which throws while there is no view.
        presenter.init()

        requireView().findViewById<TextView>(R.id.aboutPrivacyTextView).setOnClickListener {
            val link = getString(R.string.privacy_policy_link)
            val text = getString(R.string.about_privace_policy)
            presenter.goToLink(link, text)
        }

        requireView().findViewById<TextView>(R.id.aboutTermsTextView).setOnClickListener {
            val link = getString(R.string.terms_of_use_link)
            val text = getString(R.string.about_terms_of_use)
            presenter.goToLink(link, text)
        }

        requireView().findViewById<TextView>(R.id.aboutNielsonTextView).setOnClickListener {
            presenter.gotToNielsenLink()
        }

        requireView().findViewById<TextView>(R.id.aboutAdChoicesTextView).setOnClickListener {
            val link = getString(R.string.ad_choices_link)
            val text = getString(R.string.about_ad_choices)
            presenter.goToLink(link, text)
        }

        // Unlike the other links, the title here is the literal "ABC" rather than a string
        // resource.
        requireView().findViewById<TextView>(R.id.aboutWebAddress).setOnClickListener {
            val link = getString(R.string.abc_web_link)
            presenter.goToLink(link, "ABC")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onDataSetChanged() {
    }

    /**
     * The exit is tracked after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.trackPageExit()
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        presenter.trackPageExit()
    }

    override fun updateAppInfo(appNameAndVersion: String) {
        // The TextView is looked up again on every call, so the method works only while the view
        // exists.
        requireView().findViewById<TextView>(R.id.aboutVersion).text = appNameAndVersion
    }

    override fun updateCopyrightYear(aboutPublishText: String) {
        requireView().findViewById<TextView>(R.id.aboutPublish).text = aboutPublishText
    }
}
