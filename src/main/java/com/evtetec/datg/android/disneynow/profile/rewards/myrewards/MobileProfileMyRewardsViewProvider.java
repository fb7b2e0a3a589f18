/*
 * Supplies the resource IDs the my-rewards screen reads: one layout ID and five view IDs, each
 * fixed when the object is built and returned unchanged by its getter.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileMyRewardsViewProvider implements ProfileMyRewards.ViewProvider {
    private final int backgroundRes = R.id.myRewardsBackground;
    private final int errorTextRes = R.id.myRewardsErrorTextView;
    /**
     * layoutRes is the only R.layout value here; the other fields are R.id values, so only this
     * one names a layout to inflate.
     */
    private final int layoutRes = R.layout.activity_my_rewards;
    /**
     * The progress background ID is resolved from the R class of the watchdc package rather than
     * this app's R. A view with that ID must therefore be defined where that R class comes from.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private final int recyclerViewRes = R.id.myRewardsContentView;
    private final int tokenContainerRes = R.id.myRewardsTokenContainer;

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getErrorTextRes() {
        return errorTextRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    @Override
    public int getRecyclerViewRes() {
        return recyclerViewRes;
    }

    @Override
    public int getTokenContainerRes() {
        return tokenContainerRes;
    }
}
