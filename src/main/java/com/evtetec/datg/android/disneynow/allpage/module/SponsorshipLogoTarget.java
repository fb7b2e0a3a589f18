/*
 * A Glide image target that loads a sponsorship ad's logo into an ImageView and tells the owning
 * AllPageListFragment whether to show it. When a load starts, it marks the logo as shown and, only
 * if the fragment is focused, reports an ad impression through the fragment's presenter. A failed
 * load marks the logo as hidden again.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.evtetec.datg.nebula.ads.model.Ad;

public final class SponsorshipLogoTarget extends DrawableImageViewTarget {

    final AllPageListFragment fragment;
    final Ad ad;

    SponsorshipLogoTarget(AllPageListFragment fragment, Ad ad, ImageView view) {
        super(view);
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        fragment.setShowSponsorLogo(true);
        // Only track the ad impression while the fragment is focused
        if (fragment.focused) {
            fragment.getPresenter().handleAdImpressionTracking(ad);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Clears the flag set in onLoadStarted, so the fragment stops showing the sponsor logo
        // after a failed load.
        fragment.setShowSponsorLogo(false);
    }
}
