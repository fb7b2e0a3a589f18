package com.evtetec.datg.android.disney.ott.show.onnow.ui;

/**
 * Internally used constants.
 */

public final class OnNowShowsFragmentKt {
	/**
	 * Bundle key for the first-launch flag; its prefix differs from the menu item key, so the two
	 * must be read with these exact strings.
	 */
	private static final String ARG_FIRST_LAUNCH =
			"com.evtetec.datg.android.disney.ott.categorylist.firstLaunch";
	private static final String ARG_MENU_ITEM =
			"com.evtetec.datg.android.disney.categorylist.menuitem";
	/**
	 * Upper bound of items per line in the shows grid.
	 */
	private static final int MAXIMUM_ITEMS_LINE = 3;
}
