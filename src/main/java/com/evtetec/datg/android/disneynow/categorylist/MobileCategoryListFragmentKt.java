package com.evtetec.datg.android.disneynow.categorylist;

/**
 * Holds the file-level constant for the mobile category list fragment.
 */
public final class MobileCategoryListFragmentKt {
    /**
     * Log tag for the fragment.
     */
    private static final java.lang.String TAG = "MobileCategoryListFragment";
}
