package com.evtetec.datg.android.starlord.common.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] once the list is scrolled to within [threshold] items of its end, and not
 * again until more items have arrived.
 */
class InfiniteScrollListener(
    private val threshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx <= 0 && dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
        }
        previousTotal = total
        if (!loading && total - layoutManager.findLastVisibleItemPosition() - 1 <= threshold) {
            loading = true
            onLoadMore()
        }
    }
}
