/*
 * Shows one pin's detail: the pin id arrives in the fragment arguments, the view model loads it,
 * and the data-bound layout plus an observed image URL render it. onCreate injects and gets the
 * view model, onCreateView inflates the binding and starts the load, onViewCreated wires the back
 * button and scroll shadow, and onActivityCreated observes the image URL. The binding is kept in a
 * field because later callbacks reach views through it.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import com.evtetec.dtci.adnroid.dnow.core.extensions.loadImage
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinDetailBinding as PinDetailBinding
import fab.setTint
import javax.inject.Inject
import pindetail.PinDetailViewModel
import res.R

class PinDetailFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var pinDetailViewModel: PinDetailViewModel
    private lateinit var pinDetailBinding: PinDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to precede the factory lookup on the next line.
        rewardsComponent.inject(this)
        pinDetailViewModel = ViewModelProviders.of(this, viewModelFactory).get(PinDetailViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewLifecycleOwner already exists here since onCreateView has run, so the observer is
        // removed when the view is destroyed rather than when the fragment is.
        pinDetailViewModel.pinImageUrl().observe(viewLifecycleOwner) { url ->
            loadPinImage(url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored in a field because onViewCreated and loadPinImage reach views through it after
        // this method returns.
        pinDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pin_detail, container, false)
        pinDetailBinding.apply {
            setViewModel(pinDetailViewModel)
            lifecycleOwner = this@PinDetailFragment
        }

        // Called whenever the view is created, so a view rebuilt from the back stack loads the pin
        // again; with no pin id argument nothing is loaded.
        arguments?.getString(argPinId)?.let { pinId ->
            pinDetailViewModel.loadPin(pinId)
        }

        // Returns the named root view from the binding, which becomes the fragment's view.
        return pinDetailBinding.pinDetailRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinDetailBinding.apply {
            // Back Button
            backButton.setTint(R.color.back_button_tint)
            backButton.setOnClickListener {
                // Delegates to the activity's back handling, which pops the fragment or finishes
                // the activity.
                activity?.onBackPressed()
            }

            // Pin Info
            val shadowOffset = resources.getDimensionPixelOffset(R.dimen.pin_detail_shadow_offset)
            pinDetailInfoNest.setOnScrollChangeListener(ShadowScrollListener(pinDetailShadow, shadowOffset))
        }
    }

    private fun loadPinImage(url: String?) {
        pinDetailBinding.pinDetailImage.apply {
            // When the loader invokes this callback, the default background replaces the image;
            // GONE also frees the image's layout space.
            loadImage(url) { _, _ ->
                pinDetailBinding.pinDetailDefaultBackground.visibility = View.VISIBLE
                pinDetailBinding.pinDetailImage.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The id goes into arguments so the framework restores it if the fragment is recreated.
         */
        fun newInstance(pinId: String) = PinDetailFragment().apply {
            arguments = Bundle().apply {
                putString(argPinId, pinId)
            }
        }

        private const val argPinId = "arg_pin_id"
    }
}
