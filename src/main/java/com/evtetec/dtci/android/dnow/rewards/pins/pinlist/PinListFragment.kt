/*
 * Shows the pins of one set in a vertical grid and shows a toast naming the id of any pin that is
 * tapped. onCreate injects the factory, reads the set id from the arguments and builds the view
 * model. onViewCreated configures the RecyclerView, subscribes to the view model's pin list and
 * asks it to load that set. Each list the view model emits is shown through a new adapter.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pinlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.evtetec.dtci.adnroid.dnow.core.extensions.disableItemAnimator
import javax.inject.Inject
import pinlistviewmodel.PinListViewModel
import res.R

class PinListFragment : BaseFragment() {

    @Inject
    lateinit var viewModeFactory: ViewModelProvider.Factory
    lateinit var viewModel: PinListViewModel
    lateinit var pinsSetId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pin_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getRewardsComponent().inject(this)
        // A missing argument or missing bundle leaves the id empty rather than failing.
        pinsSetId = arguments?.getString("com.evtetec.dtci.android.dnow.rewards.pins.pinlist.pin_set_id") ?: ""
        // Needs the factory that the injection above provides.
        viewModel = ViewModelProviders.of(this, viewModeFactory).get(PinListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initViewModel()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.pinRecyclerView).apply {
            // The column count comes from a resource, so it can vary by device configuration.
            layoutManager = GridLayoutManager(
                activity,
                resources.getInteger(R.integer.spanCount),
                RecyclerView.VERTICAL,
                false
            )
            disableItemAnimator()
            addItemDecoration(PinSpacingDecoration(resources.getDimensionPixelSize(R.dimen.pinItemSpacing)))
        }
    }

    private fun initViewModel() {
        // Each emission builds a new adapter and replaces the old one, so the whole grid rebinds.
        // A null list shows as an empty grid.
        viewModel.pins.observe(viewLifecycleOwner) {
            val adapter = PinListAdapter(
                items = it ?: emptyList(),
                onPinClick = {
                    Toast.makeText(context, "Pin ${it.id}", Toast.LENGTH_LONG).show()
                }
            )

            requireView().findViewById<RecyclerView>(R.id.pinRecyclerView).apply {
                this.adapter = adapter
            }
        }

        // The observer is registered before loading starts, so it receives the pins that arrive
        // from this request.
        viewModel.loadPins(pinsSetId)
    }

    companion object {
        /**
         * No arguments are set here, so pinsSetId will be empty unless a caller adds them.
         */
        fun newInstance(): PinListFragment {
            return PinListFragment()
        }
    }
}
