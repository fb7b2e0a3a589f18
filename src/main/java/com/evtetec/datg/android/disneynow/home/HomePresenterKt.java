/*
 * Holds only a private constant string, the tag HomePresenter.
 */
package com.evtetec.datg.android.disneynow.home;

public final class HomePresenterKt {
    private static final String TAG = "HomePresenter";
}
