package com.evtetec.datg.android.disney.ott.show.onnow;

/**
 * Internally used constants.
 */

public final class OnNowShowsViewModelKt {
	/**
	 * Tag for log output from the view model.
	 */
	private static final String TAG = "OnNowShowsViewModel";
	private static final int LAYOUT_PAGE = 0;
}
