/*
 * Shows a category page as a ViewPager of filter tabs driven by an AllPage.Presenter. onCreate
 * reads the MenuItem and Layout from the arguments and builds a subcomponent with the layout's
 * menu items to inject the presenter. onViewCreated then starts the presenter, and the View
 * methods build the pager and tab bar, tint the page and tab indicator, hide the filters or
 * animate the indicator. The pager adapter is told which page is current once after setup and
 * again on every page change.
 */
package com.evtetec.datg.android.disneynow.allpage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disneynow.common.ui.animators.TabBarIndicatorAnimator
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * A category page (shows, movies, games): one tab per filter of the layout's menu, each a tile
 * list.
 */
class AllPageFragment : Fragment(), AllPage.View {

    companion object {
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disneynow.allpage.menuItem"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.allpage.layout"

        fun newInstance(menuItem: MenuItem, layout: Layout): AllPageFragment {
            return AllPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MENU_ITEM, menuItem)
                    putParcelable(ARG_LAYOUT, layout)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: AllPage.Presenter

    private lateinit var menuItem: MenuItem
    private var pagerAdapter: AllPagePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: requireArguments throws without a bundle, and !! throws if
        // either parcelable is missing, so create the fragment through newInstance.
        menuItem = requireArguments().getParcelable(ARG_MENU_ITEM)!!
        // A layout with no menu module gives the module an empty list, not null.
        val layout: Layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(AllPageModule(this, layout.getMenuModule()?.items ?: emptyList(), layout))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The View methods below call requireView, which throws before onViewCreated or after the
        // view is destroyed, so the presenter is started only here.
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.allPageViewPager)
        // childFragmentManager makes the tab pages children of this fragment, tied to its
        // lifecycle.
        val adapter = AllPagePagerAdapter(childFragmentManager, presenter, menuItem.type)
        pagerAdapter = adapter
        viewPager.adapter = adapter
        // The tab bar builds one tab per adapter page and follows the pager as it swipes.
        requireView().findViewById<TabLayout>(R.id.allPageTabLayout).setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Runs on every selection, before the newly selected page is marked current.
                adapter.disableTileAnimation()
                adapter.currentFragment(position)
            }
        })
        // ViewPager reports no selection for the page shown first, so the current item is marked
        // by hand; posting defers this until after the work already queued on the view.
        viewPager.post { adapter.currentFragment(viewPager.currentItem) }
    }

    override fun updateBackground(endColor: Int, colorHex: String) {
        // Top-to-bottom gradient from colorHex to endColor; Color.parseColor throws
        // IllegalArgumentException on a malformed string, so "#1A2B3C" works but "blue1" fails.
        requireView().background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colorHex), endColor))
    }

    override fun changeTheme(theme: Theme) {
        // The background stays as it was when the theme gives no colour.
        theme.getBackgroundColor()?.let { color -> view?.setBackgroundColor(color) }
    }

    override fun hideFilters() {
        // GONE also frees the space the tab bar took.
        requireView().findViewById<View>(R.id.allPageTabLayout).visibility = View.GONE
    }

    override fun runEntranceAnimations() {
        // The indicator animation starts only when animationsShouldRun allows it.
        if (animationsShouldRun) {
            TabBarIndicatorAnimator[requireView().findViewById(R.id.allPageTabLayout)].start()
        }
    }

    override fun updateTabBarColor(colorInt: Int) {
        requireView().findViewById<TabLayout>(R.id.allPageTabLayout).setSelectedTabIndicatorColor(colorInt)
    }
}
