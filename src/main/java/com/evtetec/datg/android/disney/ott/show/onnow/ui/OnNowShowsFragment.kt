/*
 * Turns a menu item into a grid of live channels. onCreate builds the graph, reads the menu item
 * and first-launch flag that newInstance stored, hands the item to the view model and registers it
 * for the fragment's lifecycle events. onCreateView binds the view model to the layout and creates
 * the adapter. onViewCreated then feeds each tiles emission into that adapter. The adapter and
 * binding exist only from onCreateView on, so onViewCreated, requestFocus and onDestroyView all
 * rely on that order; onDestroyView stops the adapter's animations and subscription before the
 * view goes.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.ui.FocusView
import com.evtetec.datg.android.disney.ott.databinding.OnNowFragmentBinding
import com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsViewModel
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.MenuItem

import javax.inject.Inject

/**
 * Bundle key for the first-launch flag; its prefix differs from the menu item key, so the two
 * must be read with these exact strings.
 */
private const val ARG_FIRST_LAUNCH =
        "com.evtetec.datg.android.disney.ott.categorylist.firstLaunch"
/**
 * newInstance writes this key and onCreate requires it, so a fragment created any other way fails
 * in onCreate.
 */
private const val ARG_MENU_ITEM =
        "com.evtetec.datg.android.disney.categorylist.menuitem"
/**
 * Upper bound of items per line in the shows grid.
 */
private const val MAXIMUM_ITEMS_LINE = 3

/**
 * The "on now" category: the live channels of the menu item's layout as a grid, bound to
 * OnNowShowsViewModel through on_now_fragment.
 */
class OnNowFragment : Fragment(), FocusView {

    /**
     * Filled by inject in onCreate, which must run before the ViewModelProvider call that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OnNowShowsViewModel
    /**
     * binding and adapter are assigned in onCreateView; requestFocus or onDestroyView before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnNowFragmentBinding
    private lateinit var adapter: OnNowShowsAdapter
    private var firstLaunch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(OnNowShowsModule(requireContext()))
            .inject(this)
        // getBoolean gives false for a missing key, and the elvis covers absent arguments, so the
        // flag is false unless newInstance set it true.
        firstLaunch = arguments?.getBoolean(ARG_FIRST_LAUNCH) ?: false
        // Throws NullPointerException when arguments or the menu item are missing.
        val menuItem = arguments?.getParcelable<MenuItem>(ARG_MENU_ITEM)!!
        // Scoped to this fragment, so a new view of the same fragment gets the same view model
        // instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OnNowShowsViewModel::class.java)
        // A null title becomes an empty string; the third argument is always an empty string here.
        viewModel.setupMenuItem(menuItem, menuItem.title.orEmpty(), "")
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnNowFragmentBinding.inflate(inflater, container, false)
        // The view lifecycle owner stops the layout's LiveData bindings once the view is
        // destroyed, while the fragment itself may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        adapter = OnNowShowsAdapter(viewModel) {
            // After the first list of a first launch, focus goes into the grid without user input.
            if (firstLaunch) requestFocus()
        }
        // Three columns: with 7 channels the rows hold 3, 3 and 1 tiles.
        binding.onNowChannelsRecyclerView.layoutManager = GridLayoutManager(context, MAXIMUM_ITEMS_LINE)
        binding.onNowChannelsRecyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is a pair of the channel list and the index to restore; the whole grid is
        // redrawn on every emission.
        viewModel.tiles.observe(viewLifecycleOwner, Observer { (channels, lastPositionSelected) ->
            adapter.setupList(channels, lastPositionSelected)
            adapter.notifyDataSetChanged()
        })
        viewModel.showNoInternetConnection.observe(viewLifecycleOwner, Observer { show ->
            if (show) showNoInternetConnectionErrorMessage()
        })
    }

    override fun onDestroyView() {
        // Runs before super so the adapter stops work while its views still exist; a null
        // disposable is skipped.
        adapter.cancelAnimations()
        adapter.disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Focuses the tile chosen last, or the first one.
     */
    override fun requestFocus() {
        // findViewByPosition returns null when that tile is not laid out (for example scrolled
        // off), and then nothing gets focus.
        binding.onNowChannelsRecyclerView.layoutManager
            ?.findViewByPosition(adapter.lastPositionSelected)
            ?.requestFocus()
    }

    companion object {
        fun newInstance(menuItem: MenuItem, firstLaunch: Boolean): Fragment = OnNowFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_MENU_ITEM, menuItem)
                putBoolean(ARG_FIRST_LAUNCH, firstLaunch)
            }
        }
    }
}
