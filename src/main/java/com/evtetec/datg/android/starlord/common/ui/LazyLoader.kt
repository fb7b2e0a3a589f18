package com.evtetec.datg.android.starlord.common.ui

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * threshold is how many items from the end trigger loading the next page.
 */
class LazyLoader(val threshold: Int = 1) {
    private var previousItemCount = 0
    private var loading = false

    fun loadMoreIfNeeded(linearLayoutManager: LinearLayoutManager?, onLoadingMore: () -> Unit) {
        if (linearLayoutManager != null) {
            // Check if next page is being loaded.
            // If a new item has been loaded, set it to false so it can be used to determine if more items should be loaded.
            if (loading && linearLayoutManager.getItemCount() > previousItemCount) {
                loading = false
                previousItemCount = linearLayoutManager.itemCount
            }
            // This is the index one past the last visible item, e.g. first visible 10 with 5
            // children gives 15.
            val lastVisibleItemIndex = linearLayoutManager.childCount + linearLayoutManager.findFirstVisibleItemPosition()
            val thresholdIndex = linearLayoutManager.itemCount - threshold

            // Fires at most once until new items arrive, since loading blocks repeats.
            if (!loading && lastVisibleItemIndex >= thresholdIndex) {
                onLoadingMore()
                loading = true
            }
        }
    }

    /**
     * Call when the list is replaced so counting restarts from zero.
     */
    fun reset() {
        previousItemCount = 0
        loading = false
    }
}
