/*
 * Supplies the still-watching dialog's layout and the ids of its title and two buttons, each fixed
 * once per instance and returned unchanged by its getter.
 */
package com.evtetec.datg.android.disneynow.common.ui.player;

import com.evtetec.datg.android.disneynow.R;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

public final class MobileAreYouStillWatchingViewProvider
    implements AreYouStillWatching.ViewProvider {

    /**
     * Resource ids are read from R at construction; the getters do no lookup and cannot fail.
     */
    private final int layoutRes = R.layout.dialog_are_you_still_watching;
    private final int positiveButtonRes = R.id.areYouStillWatchingPositiveButton;
    private final int negativeButtonRes = R.id.areYouStillWatchingNegativeButton;
    private final int titleViewRes = R.id.areYouStillWatchingTitle;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    @Override
    public int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    @Override
    public int getTitleViewRes() {
        return titleViewRes;
    }
}
