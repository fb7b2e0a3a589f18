package com.evtetec.datg.android.disney.ott.search

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.getColorForId
import com.evtetec.datg.android.disney.common.getDrawableForId
import com.evtetec.datg.android.disney.common.showKeyboard
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.search.SearchFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.starlord.common.extensions.removeFromParent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * TV variant of the search screen: grid layout, styled search field, and no runtime permission
 * flow.
 */
class TvSearchFragment : SearchFragment() {

    companion object {
        private const val TAG = "TvSearchFragment"
    }

    private lateinit var searchViewTextView: SearchAutoComplete

    /**
     * Blank or empty queries are dropped without searching, yet true is still returned, so the
     * submit counts as handled either way.
     */
    override fun handleSearch(query: String): Boolean {
        if (query.isNotBlank()) {
            performQuery(query)

            hideKeyboard()
        }
        return true
    }

    /**
     * Uses the application context, not the activity, so the presenter holds no reference to the
     * activity; throws if the fragment is not attached.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(SearchModule(this, activity!!.applicationContext, layout))
            .inject(this)
    }

    override fun setPageStyle(assetURL: String, rgbColor: Int, theme: Theme?) {
        super.setPageStyle(assetURL, rgbColor, theme)
        // The activity theme changes only when a theme with a background colour is given and the
        // host is a DisneyMainActivity; otherwise only the page style is set.
        theme?.backgroundColor?.toInt()?.let {
            (activity as? DisneyMainActivity)?.changeTheme(it)
        }
    }

    override fun setupLayoutManager(): Pair<RecyclerView.LayoutManager, Int> {

        val spanCount = resources.getInteger(R.integer.search_grid_column_span)
        val gridLayoutManager =
            GridLayoutManager(activity!!.applicationContext, spanCount, RecyclerView.VERTICAL, false)

        // Large and small tiles take span counts from resources; any other view type takes one
        // column, so a full-width row needs its own case here.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val resources = resources
                return when (adapter.getItemViewType(position)) {
                    R.layout.item_search_game_card, R.layout.item_search_collection_card ->
                        resources.getInteger(R.integer.search_large_tile_span)
                    R.layout.item_search_poster_card ->
                        resources.getInteger(R.integer.search_small_tile_span)
                    else -> 1
                }
            }
        }
        // The span count goes back with the manager so the caller sees the same column total the
        // lookup is based on.
        return Pair(gridLayoutManager, spanCount)
    }

    override fun styleSearchView() {
        searchView.apply {
            // Cleared so the built-in hint does not show; the text field gets its own hint below.
            queryHint = ""
            isIconifiedByDefault = false
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            inputType = InputType.TYPE_CLASS_TEXT
        }

        searchView.let {
            searchViewTextView =
                it.findViewById(R.id.search_src_text) as SearchAutoComplete
            // A click opens the keyboard explicitly, since on this screen focus alone does not
            // show it.
            searchViewTextView.setOnClickListener {
                activity!!.showKeyboard(it)
            }
        }

        // Both plate and submit area are set transparent first and then given drawables further
        // down, which replace that colour.
        val searchBackground =
            searchView.findViewById(R.id.search_plate) as View?
        searchBackground?.setBackgroundColor(
            activity!!.getColorForId(
                android.R.color.transparent,
                null
            )
        )

        val submitBackground =
            searchView.findViewById(R.id.submit_area) as View?
        submitBackground?.setBackgroundColor(
            activity!!.getColorForId(
                android.R.color.transparent,
                null
            )
        )

        val searchImg =
            searchView.findViewById(R.id.search_mag_icon) as ImageView?
        val searchIcon =
            searchView.findViewById(R.id.search_button) as ImageView?
        val clearSearchImg =
            searchView.findViewById(R.id.search_close_btn) as ImageView

        //manages characteristics of search view
        searchBackground?.setBackgroundResource(R.drawable.mvpd_item_unselected)
        submitBackground?.setBackgroundColor(
            activity!!.getColorForId(R.color.roundedButtonColorAlpha)
        )
        // The clear button is removed from the view tree, so users cannot clear the query with it.
        clearSearchImg.removeFromParent()

        searchViewTextView.setHintTextColor(activity!!.getColorForId(android.R.color.white, null))
        searchViewTextView.setHint(R.string.search_hint_field)
        searchViewTextView.setTextColor(
            activity!!.getColorForId(R.color.search_text_field, null)
        )
        // No movement method, so the single-line field does not scroll its text on its own.
        searchViewTextView.setMovementMethod(null)

        searchImg?.setImageResource(R.drawable.icon_search_default)

        submitBackground?.background = activity!!.getDrawableForId(
            R.drawable.search_background_color
        )

        searchBackground?.background = activity!!.getDrawableForId(
            R.drawable.search_background_drawable
        )

        if (searchIcon != null) {
            searchIcon.setVisible(false)
        }

        // Focus raises the plate and switches to the focus icon; losing focus restores both. The
        // plate is assumed present here, so a layout without search_plate throws on the first
        // focus change.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ScaleViewAnimator.elevateView(
                    searchBackground!!,
                    R.dimen.search_end_elevation
                )
                searchImg?.setImageResource(R.drawable.icon_search_focus)
                searchViewTextView.setTextColor(
                    activity!!.getColorForId(R.color.search_text_field, null)
                )
            } else {
                ScaleViewAnimator.elevateView(
                    searchBackground!!,
                    R.dimen.search_start_elevation
                )
                searchImg?.setImageResource(R.drawable.icon_search_default)
                searchViewTextView.setTextColor(
                    activity!!.getColorForId(android.R.color.white, null)
                )
            }

        }
    }

    /**
     * Left empty: this screen requests no permissions.
     */
    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {

    }

    override fun showPermissionRationale(
        permissionsType: Permissions.PermissionsType,
        permissionsArray: Array<String>
    ) {
    }

    /**
     * Moves focus to the result at that index instead of opening it.
     */
    override fun selectTile(resultIndex: Int) {
        adapter.setFocusToItem(resultIndex)
    }

    override fun trackClickEvent(view: View?, ctaText: String) {
        presenter.trackClick(ctaText)
    }
}
