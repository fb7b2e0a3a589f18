/*
 * Shows the more page as a vertical RecyclerView of items that the injected factory builds from
 * objects handed to addSettings, and applies a background from a Theme or a user group color.
 * onCreate reads the Layout argument and injects presenter and factory through MorePageModule.
 * onViewCreated then creates the ItemAdapter and asks the presenter for background setup and
 * settings, and the MorePage.View methods below are the entry points it can use to fill the
 * screen. onResume and onDestroy are forwarded to the presenter, and progress and error display go
 * through activity and fragment extensions.
 */
package com.evtetec.datg.android.disneynow.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * The "more" page: the list of settings and links of its layout over the page's background.
 */
class MorePageFragment : Fragment(), MorePage.View {

    companion object {
        /**
         * Bundle key for the Layout; newInstance writes it and onCreate reads it.
         */
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.layout"

        /**
         * Use this instead of the bare constructor: onCreate needs this argument and throws
         * without it.
         */
        fun newInstance(layout: Layout): MorePageFragment {
            return MorePageFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
        }
    }

    @Inject
    lateinit var presenter: MorePage.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    /**
     * Null until onViewCreated, so addSettings called before then drops every item.
     */
    private var adapter: ItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and the !! throws when the key is
        // missing, so a fragment built without newInstance fails here.
        val layout: Layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(MorePageModule(this, layout))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter for each view, so items from an earlier view are not carried over when
        // the view is recreated.
        val itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        adapter = itemAdapter
        view.findViewById<RecyclerView>(R.id.moreSettingsList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = itemAdapter
        }
        // Called after the adapter is attached, so any settings the presenter passes back through
        // addSettings go into the list.
        presenter.handleBackgroundSetup()
        presenter.addSettings()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // Tied to onDestroy rather than onDestroyView, so the presenter outlives view recreation
        // and is released only with the fragment.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setBackground(theme: Theme?) {
        // Returns early when there is no view, so a call after the view is gone changes nothing.
        val root = view ?: return
        // Color and image apply independently: a theme with only a color leaves the image
        // untouched, and a null theme changes nothing.
        theme?.getBackgroundColor()?.let { root.setBackgroundColor(it) }
        theme?.getBackgroundImage()?.let {
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(it.assetUrl).into(root.findViewById<ImageView>(R.id.moreBackgroundImage))
        }
    }

    override fun setAppTheme(group: User.Group?) {
        // getDefaultColor takes a nullable receiver, so a null group still yields a color; with no
        // view the call is skipped.
        view?.setBackgroundColor(group.getDefaultColor(requireContext()))
    }

    override fun showErrorMessage(message: String) {
        showMessageDialog(getString(R.string.generic_error_title), message, getString(R.string.ok))
    }

    override fun addSettings(settings: List<Any>?) {
        // A null list adds nothing; objects the factory maps to null are skipped; nothing is
        // cleared first, so each call adds to the items already shown.
        settings?.forEach { item -> factory.createAdapterItem(item)?.let { adapter?.addItem(it) } }
    }

    override fun showProgressIndicator() {
        // Uses the hosting activity, so requireActivity throws if the fragment is not attached.
        requireActivity().toggleLoading(true)
    }

    override fun hideProgressIndicator() {
        requireActivity().toggleLoading(false)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
