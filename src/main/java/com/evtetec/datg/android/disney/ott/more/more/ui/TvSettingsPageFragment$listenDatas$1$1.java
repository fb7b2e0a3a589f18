package com.evtetec.datg.android.disney.ott.more.more.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public final class TvSettingsPageFragment$listenDatas$1$1 extends GlideDrawableImageViewTarget {

  /**
   * Held so the callback can reach the fragment after the image loads.
   */
  final TvSettingsPageFragment fragment;

  @Override
  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
    super.onResourceReady(resource, animation);
    // Gradient is applied only after the image is set, so it draws over the loaded resource rather
    // than an empty view.
    fragment.setupGradientColors(fragment.BACKGROUND_GRADIENT_COLOR);
  }

  TvSettingsPageFragment$listenDatas$1$1(TvSettingsPageFragment fragment, View view) {
    // The view must be an ImageView, or this cast throws ClassCastException.
    super((ImageView)view);
    this.fragment = fragment;
  }
}
