/*
 * Typed binding for the carousel overlay metadata layout: it holds the CTA button, page indicator,
 * left and right arrows, network logo, title and subtitle text views and three guidelines, plus
 * the overlay view model a subclass binds. Every inflate and bind overload reaches ViewDataBinding
 * with the carousel_overlay_metadata layout id, substituting the default binding component when
 * none is given.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disneynow.R;
import com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView;

import carousel.CarouselOverlayViewModel;

public abstract class CarouselOverlayMetadataBinding extends ViewDataBinding {
  @NonNull
  public final Button carouselOverlayCtaButton;

  @NonNull
  public final IndicatorView carouselOverlayIndicator;

  @NonNull
  public final ImageView carouselOverlayLeftArrow;

  @NonNull
  public final ImageView carouselOverlayNetworkLogo;

  @NonNull
  public final ImageView carouselOverlayRightArrow;

  @NonNull
  public final TextView carouselOverlaySubtitleTextView;

  @NonNull
  public final TextView carouselOverlayTitleTextView;

  /**
   * Guidelines position other views in a ConstraintLayout and draw nothing themselves.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Set only through the subclass's setViewModel; null until then, and getViewModel returns it
   * unchanged.
   */
  protected CarouselOverlayViewModel mViewModel;

  protected CarouselOverlayMetadataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button carouselOverlayCtaButton, IndicatorView carouselOverlayIndicator,
      ImageView carouselOverlayLeftArrow, ImageView carouselOverlayNetworkLogo,
      ImageView carouselOverlayRightArrow, TextView carouselOverlaySubtitleTextView,
      TextView carouselOverlayTitleTextView, Guideline guideline, Guideline guideline2,
      Guideline guideline3) {
    // Views are assigned once here and never replaced, matching the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselOverlayCtaButton = carouselOverlayCtaButton;
    this.carouselOverlayIndicator = carouselOverlayIndicator;
    this.carouselOverlayLeftArrow = carouselOverlayLeftArrow;
    this.carouselOverlayNetworkLogo = carouselOverlayNetworkLogo;
    this.carouselOverlayRightArrow = carouselOverlayRightArrow;
    this.carouselOverlaySubtitleTextView = carouselOverlaySubtitleTextView;
    this.carouselOverlayTitleTextView = carouselOverlayTitleTextView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  /**
   * Abstract here; binding the model's values to the views is the subclass's job.
   */
  public abstract void setViewModel(@Nullable CarouselOverlayViewModel viewModel);

  @Nullable
  public CarouselOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselOverlayMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselOverlayMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselOverlayMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout id, typed by the explicit type
    // argument.
    return ViewDataBinding.<CarouselOverlayMetadataBinding>inflateInternal(inflater, R.layout.carousel_overlay_metadata, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarouselOverlayMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselOverlayMetadataBinding>inflateInternal(inflater, R.layout.carousel_overlay_metadata, null, false, component);
  }

  public static CarouselOverlayMetadataBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of carousel_overlay_metadata for the
    // cast in the two-argument bind to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselOverlayMetadataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CarouselOverlayMetadataBinding)bind(component, view, R.layout.carousel_overlay_metadata);
  }
}
