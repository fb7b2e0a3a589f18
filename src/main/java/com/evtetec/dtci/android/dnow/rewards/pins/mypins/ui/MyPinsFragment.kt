/*
 * Hosts the "my pins" screen: a view model that loads the pins on creation, a data-bound layout, a
 * two-page pager and a back button. onCreate injects the factory, gets the view model and starts
 * loading; onCreateView binds it to the layout; onViewCreated wires the pager to the MotionLayout
 * switcher so the switcher's animation progress chooses the page, and the back button closes the
 * hosting activity.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.mypins.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.MyPinsBinding
import fab.setTint
import javax.inject.Inject
import motion.MotionTransitionListener
import mypins.MyPinsViewModel
import res.ColorResources
import res.IdResources
import res.LayoutResources

class MyPinsFragment : BaseFragment() {

    /**
     * Set by rewardsComponent.inject in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MyPinsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, which reads the injected factory.
        rewardsComponent.inject(this)
        // Scoped to this fragment, so the same view model instance is returned when the fragment
        // is recreated after a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MyPinsViewModel::class.java)
        // Runs on every onCreate, so a recreated fragment asks the retained view model to load
        // again.
        viewModel.loadPins()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MyPinsBinding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_my_pins, container, false)
        binding.setViewModel(viewModel)
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View Pager / Switcher
        if (fragmentManager != null) {
            val viewPager = view.findViewById<ViewPager>(IdResources.viewPager).apply {
                // Pages are held by this fragment's child manager; only the visible page is
                // resumed, the other stays started.
                adapter = MyPinsPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                // The true flag makes the pager draw its pages in reverse order.
                setPageTransformer(true, PinsPageTransformer())
            }
            view.findViewById<MotionLayout>(IdResources.switcher).apply {
                // The switcher's transition progress picks the page: first half shows page 0, second half page 1
                setTransitionListener(MotionTransitionListener { motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float ->
                    viewPager.currentItem = if (progress < 0.5) {
                        0
                    } else {
                        1
                    }
                })
            }
        }

        // Back Button
        view.findViewById<FloatingActionButton>(IdResources.back_button).apply {
            setTint(ColorResources.back_button_tint)
            setOnClickListener {
                // Ends the whole activity rather than popping a back stack entry; if the fragment
                // is detached, activity is null and nothing happens.
                activity?.finish()
            }
        }
    }

    companion object {
        fun newInstance(): MyPinsFragment {
            return MyPinsFragment()
        }
    }
}
