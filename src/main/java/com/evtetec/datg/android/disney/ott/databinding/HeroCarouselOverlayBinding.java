/*
 * Abstract data binding for the hero carousel overlay layout, with references to two arrow images,
 * an indicator, the content container and three guidelines, plus the current
 * carousel.OverlayViewModel. setViewModel is left to a concrete subclass. The static inflate and
 * bind overloads mirror each other: the short forms add DataBindingUtil's default component, and
 * all of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * hero_carousel_overlay layout id.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView;

public abstract class HeroCarouselOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView carouselArrowLeft;
    @NonNull
    public final ImageView carouselArrowRight;
    @NonNull
    public final IndicatorView carouselOverlayIndicator;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final Guideline horizGuidelineBottom;
    @NonNull
    public final Guideline vertGuidelineEnd;
    @NonNull
    public final Guideline vertGuidelineStart;
    /**
     * Holds the value a subclass's setViewModel receives; getViewModel returns it, and it is null
     * before any call.
     */
    protected carousel.OverlayViewModel mViewModel;

    /**
     * The views and guidelines are stored exactly as found in the inflated layout;
     * _localFieldCount tells the base class how many observable fields a subclass watches.
     */
    protected HeroCarouselOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView carouselArrowLeft, ImageView carouselArrowRight,
        IndicatorView carouselOverlayIndicator, ConstraintLayout content,
        Guideline horizGuidelineBottom, Guideline vertGuidelineEnd, Guideline vertGuidelineStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselArrowLeft = carouselArrowLeft;
        this.carouselArrowRight = carouselArrowRight;
        this.carouselOverlayIndicator = carouselOverlayIndicator;
        this.content = content;
        this.horizGuidelineBottom = horizGuidelineBottom;
        this.vertGuidelineEnd = vertGuidelineEnd;
        this.vertGuidelineStart = vertGuidelineStart;
    }

    public abstract void setViewModel(@Nullable carousel.OverlayViewModel viewModel);

    @Nullable
    public carousel.OverlayViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated views are added to root; with false, root only supplies
     * layout parameters, and a null root supplies none.
     */
    public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the caller's component in place of the default one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.hero_carousel_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeroCarouselOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached and with no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.hero_carousel_overlay, null, false, component);
    }

    /**
     * The view should be the root of a layout inflated from hero_carousel_overlay.
     */
    public static HeroCarouselOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeroCarouselOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the lookup returns a binding for this layout.
        return (HeroCarouselOverlayBinding)ViewDataBinding.bind(component, view, R.layout.hero_carousel_overlay);
    }
}
