package com.evtetec.datg.android.starlord.permissions;

public final class PermissionsPresenterKt {
    /**
     * Log tag for the permissions presenter.
     */
    private static final String TAG = "PermissionsPresenter";
}
