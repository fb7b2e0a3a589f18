/*
 * Typed access to the pin detail layout. The constructor receives its eight views from the
 * subclass, which locates them in the inflated tree, and the static inflate and bind methods
 * create or attach a binding for R.layout.fragment_pin_detail. A PinDetailViewModel is held in
 * mViewModel, set through the abstract setViewModel and read through getViewModel.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pindetail.PinDetailViewModel;
import rewardscore.R;

/**
 * Base binding for the pin detail layout: holds its views and the view model.
 */
public abstract class FragmentPinDetailBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton backButton;
    @NonNull
    public final View pinDetailDefaultBackground;
    @NonNull
    public final ImageView pinDetailImage;
    @NonNull
    public final NestedScrollView pinDetailInfoNest;
    @NonNull
    public final TextView pinDetailName;
    /**
     * The layout's root view; the subclass passes it from slot 0.
     */
    @NonNull
    public final ConstraintLayout pinDetailRoot;
    @NonNull
    public final View pinDetailShadow;
    @NonNull
    public final TextView pinDetailUnlockAction;
    /**
     * Null until setViewModel runs. While it stays null, a bind pass sets both texts from null.
     */
    @Bindable
    protected PinDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots; the subclass passes 2, one per LiveData it
     * watches.
     */
    protected FragmentPinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton backButton, View pinDetailDefaultBackground, ImageView pinDetailImage,
            NestedScrollView pinDetailInfoNest, TextView pinDetailName, ConstraintLayout pinDetailRoot,
            View pinDetailShadow, TextView pinDetailUnlockAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pinDetailDefaultBackground = pinDetailDefaultBackground;
        this.pinDetailImage = pinDetailImage;
        this.pinDetailInfoNest = pinDetailInfoNest;
        this.pinDetailName = pinDetailName;
        this.pinDetailRoot = pinDetailRoot;
        this.pinDetailShadow = pinDetailShadow;
        this.pinDetailUnlockAction = pinDetailUnlockAction;
    }

    /**
     * The shown subclass does not observe the view model itself, only the two LiveData it exposes.
     */
    public abstract void setViewModel(@Nullable PinDetailViewModel viewModel);

    @Nullable
    public PinDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view stays
        // unattached.
        return ViewDataBinding.<FragmentPinDetailBinding>inflateInternal(inflater, R.layout.fragment_pin_detail, root, attachToRoot, component);
    }

    public static FragmentPinDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the plain overload above passes
        // DataBindingUtil's default component.
        return (FragmentPinDetailBinding)bind(component, view, R.layout.fragment_pin_detail);
    }
}
