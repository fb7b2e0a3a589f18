package com.evtetec.datg.android.disney.ott.show.onnow.ui;

/**
 * Internally used constants.
 */

public final class OnNowShowsAdapterKt {
	/**
	 * Tag for log output from the adapter.
	 */
	private static final String TAG = "OnNowShowsAdapter";
}
