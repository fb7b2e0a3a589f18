/*
 * Declares the pin reveal screen's binding type. It has seven final fields for the layout's views,
 * a bindable view model field, and static factories that inflate or attach to
 * R.layout.fragment_pin_reveal. Subclasses receive the views in their constructor and must
 * implement setViewModel, which stores the model in mViewModel; getViewModel reads it back as is.
 * The short inflate and bind overloads pass the default binding component to their deprecated
 * counterparts, which do the work.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtetec.dtci.android.dnow.rewards.pins.PinProgressBarView;
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealViewModel;

import rewardscore.R;

/**
 * Base binding for the pin reveal layout: holds its bound views and the view model.
 */
public abstract class FragmentPinRevealBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pinRevealImage;
    @NonNull
    public final Button pinRevealPrimaryButton;
    @NonNull
    public final PinProgressBarView pinRevealProgress;
    @NonNull
    public final Button pinRevealSecondaryButton;
    @NonNull
    public final TextView pinRevealSetName;
    @NonNull
    public final TextView pinRevealTitle;
    @NonNull
    public final TextView pinRevealUnlockAction;
    /**
     * Written only through the subclass's setViewModel, so it is null until that runs, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected PinRevealViewModel mViewModel;

    /**
     * The local field count is the number of observable slots the subclass watches (eight in the
     * implementation); each view argument is stored unchanged in its matching final field.
     */
    protected FragmentPinRevealBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView pinRevealImage, Button pinRevealPrimaryButton,
            PinProgressBarView pinRevealProgress, Button pinRevealSecondaryButton,
            TextView pinRevealSetName, TextView pinRevealTitle, TextView pinRevealUnlockAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinRevealImage = pinRevealImage;
        this.pinRevealPrimaryButton = pinRevealPrimaryButton;
        this.pinRevealProgress = pinRevealProgress;
        this.pinRevealSecondaryButton = pinRevealSecondaryButton;
        this.pinRevealSetName = pinRevealSetName;
        this.pinRevealTitle = pinRevealTitle;
        this.pinRevealUnlockAction = pinRevealUnlockAction;
    }

    public abstract void setViewModel(@Nullable PinRevealViewModel viewModel);

    @Nullable
    public PinRevealViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPinRevealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinRevealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated layout, cast to this type, whichever layout
        // variant was inflated.
        return ViewDataBinding.<FragmentPinRevealBinding>inflateInternal(inflater, R.layout.fragment_pin_reveal, root, attachToRoot, component);
    }

    public static FragmentPinRevealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinRevealBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to an already-inflated view; the cast assumes the view came from
        // fragment_pin_reveal.
        return (FragmentPinRevealBinding)bind(component, view, R.layout.fragment_pin_reveal);
    }
}
