/*
 * On each click, passes its stored URL to the fragment presenter's goToSponsorSite. Both the URL
 * and the fragment are fixed when the listener is built.
 */
package com.evtetec.datg.android.disneynow.game;

import android.view.View;

final class SponsorSiteClickListener implements View.OnClickListener {

    final String url;
    final GameAdPlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.getPresenter().goToSponsorSite(url);
    }

    SponsorSiteClickListener(String url, GameAdPlayerFragment fragment) {
        this.url = url;
        this.fragment = fragment;
    }
}
