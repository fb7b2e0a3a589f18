/*
 * Builds the view side of a category page. It reads a MenuItem and a Layout from its arguments,
 * injects its presenter through a subcomponent built from AllPageModule, and forwards lifecycle
 * events to that presenter. The presenter then drives the page through the View methods: it sets
 * up the pager, recolors the tab indicator, paints the background or hides the tab bar. The
 * ViewPager and the TabLayout share one TabCategoryPagerAdapter, which is told which page is
 * current on every page change and once more after the first layout.
 */
package com.evtetec.datg.android.disneynow.tabcategory

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.ui.animators.TabBarIndicatorAnimator
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * A category page of the tabbed main screen (shows, movies, games): one tab per category of the
 * layout, each a category list.
 */
class TabCategoryPageFragment : Fragment(), TabCategoryPage.View {

    companion object {
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disneynow.tabcategory.menuItem"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.tabcategory.layout"

        /**
         * Both objects travel as Parcelables in the argument bundle so a fragment recreated by the
         * system gets the same menu item and layout, and onCreate reads them back under the same
         * keys.
         */
        fun newInstance(menuItem: MenuItem, layout: Layout): Fragment {
            return TabCategoryPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MENU_ITEM, menuItem)
                    putParcelable(ARG_LAYOUT, layout)
                }
            }
        }
    }

    /**
     * Set by the subcomponent's inject(this) in onCreate; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TabCategoryPage.Presenter

    private lateinit var menuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a fragment built without newInstance fail here with a NullPointerException
        // rather than later in the code.
        menuItem = requireArguments().getParcelable(ARG_MENU_ITEM)!!
        // Injection must finish in onCreate because onViewCreated calls presenter.initialize() and
        // relies on the presenter being set.
        val layout: Layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent).plus(AllPageModule(this, layout)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_category_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is initialized only after the view exists, because its callbacks, such as
        // setupViewPager, use requireView().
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
        val viewPager = requireView().findViewById<ViewPager>(R.id.tabCategoryViewPager)
        // The adapter uses childFragmentManager, so its page fragments are nested under this
        // fragment and follow its lifecycle.
        val adapter = TabCategoryPagerAdapter(childFragmentManager, presenter, menuItem.type)
        viewPager.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabCategoryTabLayout).setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // On each page change, tile animation is switched off on the adapter before the
                // new position is reported as current.
                adapter.disableTileAnimation()
                adapter.currentFragment(position)
            }
        })
        // onPageSelected does not fire for the initial page, so the current item is reported once
        // after the pager has laid out; with no saved state that is position 0.
        viewPager.post { adapter.currentFragment(viewPager.currentItem) }
    }

    override fun updateTabBarColor(color: Int) {
        requireView().findViewById<TabLayout>(R.id.tabCategoryTabLayout).setSelectedTabIndicatorColor(color)
    }

    override fun changeTheme(theme: Theme) {
        theme.getBackgroundColor()?.let { updateTabBarColor(it) }
    }

    override fun runEntranceAnimations() {
        if (animationsShouldRun) {
            TabBarIndicatorAnimator[requireView().findViewById(R.id.tabCategoryTabLayout)].start()
        }
    }

    override fun updateBackground(color: Int, urlPath: String) {
        val root = requireView()
        // A two-stop gradient of one color is a solid fill. The image goes into a separate
        // ImageView, and an empty urlPath leaves only the color.
        root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color))
        if (urlPath.isNotEmpty()) {
            Glide.with(this).load(urlPath).into(root.findViewById<ImageView>(R.id.tabCategoryBackground))
        }
    }

    override fun hideFilters() {
        // Only the tab strip is hidden; the pager stays visible.
        requireView().findViewById<View>(R.id.tabCategoryTabLayout).visibility = View.GONE
    }

    override fun setTabColorWithTheme(group: User.Group) {
        updateTabBarColor(group.getDefaultColor(requireContext()))
    }
}
