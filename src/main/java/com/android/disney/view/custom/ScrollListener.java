package com.android.disney.view.custom;

/**
 * Told of each scroll change of a CustomScroller.
 */
public interface ScrollListener {
	void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
