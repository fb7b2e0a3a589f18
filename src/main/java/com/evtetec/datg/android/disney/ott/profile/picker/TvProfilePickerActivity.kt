package com.evtetec.datg.android.disney.ott.profile.picker

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.profileLimit
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout

class TvProfilePickerActivity : ProfilePickerActivity() {
    override fun onStart() {
        super.onStart()
        // Scrolls to the index the presenter computed for the current profile, which is zero until
        // profiles have been added.
        profilePickerContentView.smoothScrollToPosition(presenter.getCurrentProfilePosition())
    }

    /**
     * The module takes this activity both as the context and as the ProfilePicker.View.
     */
    override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(ProfilePickerModule(this, layout, this))
                .inject(this)
    }

    override fun setupScrollListener(totalCount: Int) {
        profilePickerContentView.addOnScrollListener(
                InfiniteScrollListener(totalCount, onLoadMore = {
                    presenter.requestNextTiles()
                })
        )
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = object : LinearLayoutManager(this@TvProfilePickerActivity, RecyclerView.HORIZONTAL, false) {
        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

            // Focus sits on a child of the list item, so the item position comes from the focused
            // view's parent.
            var position = getPosition(focused.parent as View)
            // On the last allowed slot, moving right keeps focus where it is.
            if (position == Guardians.profileLimit - 1 && direction == View.FOCUS_RIGHT) {
                return focused
            }

            return when (direction) {
                // From the second-to-last slot, right scrolls two ahead; with a limit of 5,
                // position 3 scrolls to 5. The prefix increment already adds one.
                View.FOCUS_RIGHT -> if (position == Guardians.profileLimit - 2) ++position +1 else ++position
                View.FOCUS_LEFT -> if (position > 0) --position else position
                else -> position
            }.also {
                // Scrolls so the target item is laid out before the normal focus search runs; the
                // computed position is not returned.
                scrollToPosition(it)
            }.let{
                super.onInterceptFocusSearch(focused, direction)
            }
        }
    }
}
