/*
 * Typed access to the daily surprise layout. The constructor takes the eight views its subclass
 * finds in the inflated tree, and the static inflate and bind methods create or attach a binding
 * for R.layout.activity_daily_surprise. The view model lives in mViewModel, which the subclass's
 * setViewModel writes and getViewModel reads back.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseViewModel;

import rewardscore.R;

/**
 * Base binding for the daily surprise layout: holds its views and the view model.
 */
public abstract class ActivityDailySurpriseBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor; DailySurpriseHelper reads
     * lottieAnimationView from here to drive the animation.
     */
    @NonNull
    public final TextView dailySurpriseError;
    @NonNull
    public final TextView dailySurpriseMessage;
    @NonNull
    public final Button dailySurprisePrimaryButton;
    @NonNull
    public final ProgressBar dailySurpriseProgress;
    @NonNull
    public final TextView dailySurpriseReward;
    @NonNull
    public final Button dailySurpriseSecondaryButton;
    @NonNull
    public final TextView dailySurpriseTitle;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    /**
     * Null until setViewModel runs. While it is null, the subclass leaves the views untouched in
     * executeBindings and ignores taps.
     */
    @Bindable
    protected DailySurpriseViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the daily
     * surprise binding passes 1, for the view model.
     */
    protected ActivityDailySurpriseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dailySurpriseError, TextView dailySurpriseMessage, Button dailySurprisePrimaryButton,
            ProgressBar dailySurpriseProgress, TextView dailySurpriseReward,
            Button dailySurpriseSecondaryButton, TextView dailySurpriseTitle,
            LottieAnimationView lottieAnimationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailySurpriseError = dailySurpriseError;
        this.dailySurpriseMessage = dailySurpriseMessage;
        this.dailySurprisePrimaryButton = dailySurprisePrimaryButton;
        this.dailySurpriseProgress = dailySurpriseProgress;
        this.dailySurpriseReward = dailySurpriseReward;
        this.dailySurpriseSecondaryButton = dailySurpriseSecondaryButton;
        this.dailySurpriseTitle = dailySurpriseTitle;
        this.lottieAnimationView = lottieAnimationView;
    }

    public abstract void setViewModel(@Nullable DailySurpriseViewModel viewModel);

    @Nullable
    public DailySurpriseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses whatever default component DataBindingUtil holds, which may be null.
     */
    @NonNull
    public static ActivityDailySurpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDailySurpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding. With attachToRoot false, root only supplies
        // layout parameters and the view is not added to it.
        return ViewDataBinding.<ActivityDailySurpriseBinding>inflateInternal(inflater, R.layout.activity_daily_surprise, root, attachToRoot, component);
    }

    public static ActivityDailySurpriseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDailySurpriseBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one; the cast narrows the library's general return type.
        return (ActivityDailySurpriseBinding)bind(component, view, R.layout.activity_daily_surprise);
    }
}
