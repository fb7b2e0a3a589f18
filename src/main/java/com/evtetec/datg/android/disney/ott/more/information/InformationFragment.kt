/*
 * Shows an information page and serves as the view for Information's presenter. A concrete
 * subclass injects the presenter and factory through inject, receiving the layout argument, which
 * may be null. The presenter then calls back to fill the header, message, footer, background and a
 * list of items. Lifecycle events go straight to the presenter, with page-view tracking on each
 * resume and exit tracking on destroy. The filling methods use requireView, so the presenter may
 * call them only while the view exists.
 */
package com.evtetec.datg.android.disney.ott.more.information

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

/**
 * The page of InformationActivity (about, help). Subclasses only build their own dependency graph
 * in inject; the presenter fills the header, message, links and footer.
 */
abstract class InformationFragment : Fragment(), Information.View {

    @Inject
    lateinit var presenter: Information.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    /**
     * Must set presenter and factory; onCreate uses the presenter right afterwards, so leaving it
     * unset throws there.
     */
    abstract fun inject(layout: Layout?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the layout through as it is, so a null argument reaches the subclass as null.
        inject(arguments?.getParcelable(ARG_LAYOUT))
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loadContent so that addInformationList can attach its adapter to a ready
        // list.
        view.findViewById<RecyclerView>(R.id.informationList).layoutManager = LinearLayoutManager(context)
        presenter.loadContent()
    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view on every resume, not only the first, before the presenter resumes.
        presenter.trackPageView()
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
        // Exit tracking runs while the presenter is still alive, before its onDestroy.
        presenter.trackPageExit()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setFooter(footer: String) {
        requireView().findViewById<TextView>(R.id.informationFooter).text = footer
    }

    override fun setUserAppTheme(currentGroup: User.Group?) {
        currentGroup?.let { activity?.setAppTheme(it) }
    }

    override fun setBackground(assetUrl: String?) {
        Glide.with(this).load(assetUrl).into(requireView().findViewById<ImageView>(R.id.informationBackground))
    }

    override fun addInformationList(informationList: List<Any>) {
        // Each call replaces the whole adapter instead of appending, so only the latest list is
        // shown.
        requireView().findViewById<RecyclerView>(R.id.informationList).adapter =
            ItemAdapter(factory.createAdapterItems(informationList).toMutableList(), factory.getViewHolderFactory())
    }

    override fun setHeader(title: String?) {
        requireView().findViewById<TextView>(R.id.informationHeader).text = title
    }

    override fun setMessage(message: String?) {
        requireView().findViewById<TextView>(R.id.informationMessage).apply {
            text = message
            // A null or empty message hides the view instead of leaving an empty gap.
            setVisible(!message.isNullOrEmpty())
        }
    }

    override fun setLinkMessage(message: SpannableString) {
        // Shares its view with setMessage, so whichever runs last wins. This one always shows the
        // view.
        requireView().findViewById<TextView>(R.id.informationMessage).apply {
            text = message
            setVisible(true)
        }
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.ott.more.information.layout"

        /**
         * The fragment is created by reflection, so each subclass needs a public no-argument
         * constructor.
         */
        fun newInstance(layout: Layout?, clazz: Class<out InformationFragment>): Fragment =
            clazz.newInstance().apply {
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
    }
}
