/*
 * Declares the abstract binding for the hero_carousel_overlay layout. It holds final references to
 * the layout's views, a bindable view-model slot, and static factories that either inflate that
 * layout or attach to an existing view. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms. Those forms hand the hero_carousel_overlay layout id
 * to the base class. Subclasses supply the views through the protected constructor and implement
 * setViewModel, the only place mViewModel is written.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView;

import carousel.CarouselOverlayViewModel;

public abstract class HeroCarouselOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView carouselOverlayCtaButton;

  @NonNull
  public final IndicatorView carouselOverlayIndicator;

  @NonNull
  public final TextView carouselOverlaySubtitleTextView;

  @NonNull
  public final TextView carouselOverlayTitleTextView;

  @NonNull
  public final View carouselPageGradient;

  @NonNull
  public final Guideline horizGuidelineBottom;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final Guideline vertGuidelineEnd;

  @NonNull
  public final Guideline vertGuidelineStart;

  /**
   * Read by getViewModel and written only by a subclass's setViewModel, so it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected CarouselOverlayViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, and both subclasses pass 1
   * for the view model. Views are stored as given, so callers must pass them in the declared
   * order.
   */
  protected HeroCarouselOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView carouselOverlayCtaButton, IndicatorView carouselOverlayIndicator,
      TextView carouselOverlaySubtitleTextView, TextView carouselOverlayTitleTextView,
      View carouselPageGradient, Guideline horizGuidelineBottom, View loadingBackground,
      LottieAnimationView progress, Guideline vertGuidelineEnd, Guideline vertGuidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselOverlayCtaButton = carouselOverlayCtaButton;
    this.carouselOverlayIndicator = carouselOverlayIndicator;
    this.carouselOverlaySubtitleTextView = carouselOverlaySubtitleTextView;
    this.carouselOverlayTitleTextView = carouselOverlayTitleTextView;
    this.carouselPageGradient = carouselPageGradient;
    this.horizGuidelineBottom = horizGuidelineBottom;
    this.loadingBackground = loadingBackground;
    this.progress = progress;
    this.vertGuidelineEnd = vertGuidelineEnd;
    this.vertGuidelineStart = vertGuidelineStart;
  }

  /**
   * Implementations register the model for change callbacks, store it in mViewModel and request a
   * rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable CarouselOverlayViewModel viewModel);

  @Nullable
  public CarouselOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeroCarouselOverlayBinding>inflateInternal(inflater, com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeroCarouselOverlayBinding>inflateInternal(inflater, com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than creating one.
   */
  public static HeroCarouselOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeroCarouselOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that the base class builds for this layout id to be of this
    // type.
    return (HeroCarouselOverlayBinding)bind(component, view, com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay);
  }
}
