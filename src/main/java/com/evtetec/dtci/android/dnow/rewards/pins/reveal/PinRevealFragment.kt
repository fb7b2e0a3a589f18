/*
 * Runs the pin reveal screen. It injects a view-model factory, binds the layout to
 * PinRevealViewModel, and starts a load when both ids are in its arguments. It then turns each
 * RevealState the view model emits into an animation, an activity finish or a navigation.
 * Animation end callbacks call back into the view model, so screen and state move forward in turn:
 * StartCollecting animates and then calls showCollectedState, whose timer later emits
 * PinsCollected, whose animation restores the initial state.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.reveal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui.PinDetailActivity
import javax.inject.Inject
import rewardscore.R
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinRevealBinding
import base.BaseFragment

class PinRevealFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PinRevealViewModel
    private lateinit var animations: PinRevealAnimations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line, because viewModelFactory is lateinit and
        // reading it uninitialized throws.
        rewardsComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PinRevealViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: FragmentPinRevealBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_pin_reveal, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // A new animations object is built for each view, and handleState uses it, so state
        // observation starts only in onViewCreated, after this line has run.
        animations = PinRevealAnimations(binding)
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()

        // A load starts only when both ids are present; otherwise the bound fields keep no values
        // from the repository.
        val pinId = arguments?.getString(PIN_ID_KEY)
        val pinSetId = arguments?.getString(PIN_SET_ID_KEY)
        if (pinId != null && pinSetId != null) {
            viewModel.loadPin(pinId, pinSetId)
        }
    }

    private fun observeState() {
        viewModel.revealStateData.observe(viewLifecycleOwner) { handleState(it) }
    }

    /**
     * The when is exhaustive over the sealed RevealState, so a new subtype will not compile until
     * it is handled here.
     */
    private fun handleState(state: PinRevealViewModel.RevealState) = when (state) {
        is PinRevealViewModel.RevealState.Close -> close()
        is PinRevealViewModel.RevealState.OpenPinDetail -> openPinDetail()
        is PinRevealViewModel.RevealState.RevealProgress -> showRevealProgress(state.isIncompleted)
        is PinRevealViewModel.RevealState.StartCollecting -> startCollecting()
        is PinRevealViewModel.RevealState.PinsCollected -> onPinsCollected()
    }

    private fun close() {
        activity?.finish()
    }

    private fun openPinDetail() {
        startActivity(Intent(activity, PinDetailActivity::class.java))
    }

    private fun onPinsCollected() {
        // By this point the view model's reveal timer has set timerElapsed, so any later primary
        // CTA click posts Close instead of StartCollecting.
        animations.animatePinsCollected { viewModel.showInitialState(); animations.resetAnimations(); }
    }

    private fun showRevealProgress(incompleted: Boolean) {
        // showIncompleteState replaces the title with the pin's incompleteTitle once the progress
        // animation ends.
        animations.animateRevealProgress { viewModel.showIncompleteState(); animations.showIncomplete(incompleted) }
    }

    private fun startCollecting() {
        // showCollectedState starts the reveal timer, so one PinsCollected follows one
        // StartCollecting.
        animations.animateStartCollecting { viewModel.showCollectedState(); animations.playCollectAnimation { } }
    }

    companion object {
        private const val PIN_ID_KEY = "arg_pin_id"
        private const val PIN_SET_ID_KEY = "arg_pin_set_id"
    }
}
