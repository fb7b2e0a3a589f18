/*
 * Shows one pin set as a view pager. The set id from the arguments is loaded into a view model
 * scoped to this fragment. The view model's pin list feeds the pager adapter, and its pageScale
 * and currentPage values are written from pager callbacks. onCreate must inject and create the
 * view model before onCreateView starts the load and wires the binding, and onActivityCreated then
 * observes the pins. Tapping a pin opens either a fullscreen image dialog or a separate detail
 * screen, and the back button defers to the activity.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pinsetdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import com.evtetec.dtci.adnroid.dnow.core.extensions.addOnPageScrolled
import com.evtetec.dtci.adnroid.dnow.core.extensions.addOnPageSelected
import com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui.PinDetailActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinSetDetailBinding as PinSetDetailBinding
import fullscreen.PinFullscreenDialog
import javax.inject.Inject
import model.Pin
import pinsetui.PinSetAdapter
import pinsetui.PinSetPageTransformer
import pinsetviewmodel.PinSetDetailViewModel
import res.R
import fab.setTint as applyTint

class PinSetDetailFragment : BaseFragment() {

    companion object {

        private const val KEY_PIN_SET_ID = "key_pin_set_id"

        fun newInstance(pinSetId: String): PinSetDetailFragment =
            PinSetDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PIN_SET_ID, pinSetId)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var pinSetViewModel: PinSetDetailViewModel
    /**
     * Lazy, so the context and window manager are read on first use, after the fragment is
     * attached.
     */
    private val pageTransformer by lazy { PinSetPageTransformer(context, activity?.windowManager) }
    /**
     * Each pin tap in the pager is routed to showPinDetail.
     */
    private val pinSetAdapter by lazy { PinSetAdapter(context, { showPinDetail(it) }) }

    private fun showPinDetail(pin: Pin) {
        // A featured pin opens its large image in a dialog, but only if a fragment manager exists.
        // Otherwise, including a featured pin with no fragment manager, the pin detail screen
        // opens by id. Nothing happens if there is no context either.
        if (pin.isFeatured && fragmentManager != null) {
            PinFullscreenDialog
                .newInstance(pin.largeImageUrl)
                .show(fragmentManager!!, null)
        } else {
            context?.let { context -> startActivity(PinDetailActivity.createIntent(context, pin.id)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<PinSetDetailBinding>(
            inflater,
            R.layout.fragment_pin_set_detail,
            container,
            false
        )
        // This uses the view model created in onCreate. If the id argument is absent, nothing is
        // loaded.
        arguments?.getString(KEY_PIN_SET_ID)?.let {
            pinSetViewModel.loadPinSet(it)
        }

        setBindings(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FloatingActionButton>(R.id.backButton).apply {
            applyTint(R.color.white)
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setBindings(binding: PinSetDetailBinding) {
        with(binding) {
            viewModel = pinSetViewModel
            // Setting a lifecycle owner lets LiveData-backed binding expressions update the views.
            lifecycleOwner = this@PinSetDetailFragment
            pageTransformer = this@PinSetDetailFragment.pageTransformer
            viewPager.adapter = pinSetAdapter
            viewPager.apply {
                // As the user drags between pages, the fractional position is turned into a scale
                // on the view model.
                addOnPageScrolled { position, positionOffset ->
                    pinSetViewModel.pageScale.value = computePageScale(
                        position,
                        positionOffset,
                        viewPager.adapter!!.count
                    )
                }
                // Publishes the settled page index.
                addOnPageSelected {
                    pinSetViewModel.currentPage.value = it
                }
            }
        }
    }

    // 1 at the middle of the pager, falling off linearly towards both ends.
    private fun computePageScale(position: Int, positionOffset: Float, pageCount: Int): Float {
        // The position is divided by the page count, 1 is subtracted, and the absolute value is
        // taken away from 1. For position plus offset between 0 and the count, this equals their
        // ratio. For example, with 4 pages, position 1 and offset 0.5, 1.5/4 gives 0.375, and 1
        // minus 0.625 gives 0.375.
        return 1 - kotlin.math.abs(((position + positionOffset) / pageCount - 1))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each new pin list replaces the adapter's items. The observer is tied to the view's
        // lifecycle, so it stops when the view is destroyed.
        pinSetViewModel.pins.observe(viewLifecycleOwner) {
            pinSetAdapter.setItems(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getRewardsComponent().inject(this)
        // Scoped to this fragment, so it survives configuration changes along with the fragment.
        pinSetViewModel = ViewModelProviders.of(this, viewModelFactory).get(PinSetDetailViewModel::class.java)
    }
}
