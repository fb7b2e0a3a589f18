/*
 * Fixed resource ids for the "are you still watching" dialog: one layout plus the ids of its title
 * view and its negative and positive buttons, each returned unchanged by its getter.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

public final class TvAreYouStillWatchingViewProvider implements AreYouStillWatching.ViewProvider {
    /**
     * Resource ids are fixed when the app is built, so instances carry no state beyond these four
     * values.
     */
    private final int layoutRes = R.layout.dialog_are_you_still_watching;
    private final int titleViewRes = R.id.areYouStillWatchingTitle;
    private final int negativeButtonRes = R.id.areYouStillWatchingNegativeButton;
    private final int positiveButtonRes = R.id.areYouStillWatchingPositiveButton;

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public int getNegativeButtonRes() {
        return this.negativeButtonRes;
    }

    @Override
    public int getPositiveButtonRes() {
        return this.positiveButtonRes;
    }

    @Override
    public int getTitleViewRes() {
        return this.titleViewRes;
    }
}
