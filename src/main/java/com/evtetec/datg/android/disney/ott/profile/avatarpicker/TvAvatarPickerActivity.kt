package com.evtetec.datg.android.disney.ott.profile.avatarpicker

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.ui.itemdecoration.TvDisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvAvatarPickerActivity : AvatarPickerActivity() {

    /**
     * The activity is both the Context and the AvatarPicker.View handed to the module.
     */
    override fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) =
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(
                AvatarPickerModule(
                    this,
                    layout,
                    userProfile,
                    profileFlowType,
                    this
                )
            )
            .inject(this)

    override fun loadHeader(header: String) {
        // A header with no matching adapter item is dropped silently.
        factory.createAdapterItem(header)?.let {
            itemAdapter?.addItem(it)
        }
    }

    override fun setupAvatarContent() {
        super.setupAvatarContent()
        // The column count comes from resources, so it can differ per screen configuration.
        resources.getInteger(R.integer.avatar_picker_column_count).also { spanCount ->
            val gridLayoutManager = object : GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Keep focus on the last row instead of leaving the grid
                    if (direction == View.FOCUS_DOWN) {
                        // Focus sits on a child of the item view, so the adapter position is
                        // looked up from its parent.
                        val parent = focused.parent as View
                        // Only the final adapter position is held; other items in the last row can
                        // still move focus down.
                        if (getPosition(parent) == itemCount - 1) {
                            return focused
                        }
                    }
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (resources?.let {
                                // Title cards span the full row, while avatars take one column
                                // each; with 4 columns, one header plus 8 avatars fill 3 rows.
                                itemAdapter?.getItemViewType(position) == R.layout.item_avatar_title_card
                            } == true) spanCount else 1
                }
            }
            recyclerView.layoutManager = gridLayoutManager
            // The threshold is given in rows and turned into items; for example 2 rows times 4
            // columns asks for more tiles 8 items from the end.
            recyclerView.addOnScrollListener(InfiniteScrollListener(
                tilesFromBottomToRequestMore * spanCount,
                onLoadMore = {
                    presenter.requestNextTiles()
                }
            ))
            recyclerView.addItemDecoration(
                TvDisneyTileItemSpaceDecoration(
                    space = resources.getDimensionPixelSize(R.dimen.grid_spacing),
                    padding = resources.getDimensionPixelOffset(R.dimen.safe_area_padding_tiles)
                )
            )
        }
    }
}
