/*
 * Declares the redeem emoji screen's binding type. It has ten final view fields, among them
 * buttons, a Lottie animation view, a token amount view and a guideline, plus a bindable
 * RedeemEmojiViewModel. The constructor stores each view as passed, setViewModel is left to
 * subclasses, and getViewModel reads back mViewModel. The static inflate and bind overloads tie
 * the type to R.layout.fragment_redeem_emoji, and the short forms supply the default binding
 * component.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RedeemEmojiViewModel;
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RewardsTokensAmountView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rewardscore.R;

/**
 * Base binding for the redeem emoji screen: holds the views its animations fade and its buttons (the
 * content layout is in the landscape layout only) and the view model.
 */
public abstract class FragmentRedeemEmojiBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton btnBack;
    @NonNull
    public final Button btnPrimary;
    @NonNull
    public final Button btnSecondary;
    @Nullable
    public final View contentLayout;
    /**
     * A constraint guideline, exposed so code can reach it even though it draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final RewardsTokensAmountView redeemEmojiTokenContainer;
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected RedeemEmojiViewModel mViewModel;

    /**
     * Arguments follow the fields' alphabetical order; a mix-up between the two Buttons or the
     * three TextViews would still compile, so the subclass must pass them in this order.
     */
    protected FragmentRedeemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton btnBack, Button btnPrimary, Button btnSecondary, View contentLayout,
            Guideline guideline, LottieAnimationView lottieAnimation, RewardsTokensAmountView redeemEmojiTokenContainer,
            TextView textMessage, TextView textSubtitle, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.lottieAnimation = lottieAnimation;
        this.redeemEmojiTokenContainer = redeemEmojiTokenContainer;
        this.textMessage = textMessage;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(@Nullable RedeemEmojiViewModel viewModel);

    @Nullable
    public RedeemEmojiViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRedeemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRedeemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated layout, whichever variant was used.
        return ViewDataBinding.<FragmentRedeemEmojiBinding>inflateInternal(inflater, R.layout.fragment_redeem_emoji, root, attachToRoot, component);
    }

    public static FragmentRedeemEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedeemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_redeem_emoji.
        return (FragmentRedeemEmojiBinding)bind(component, view, R.layout.fragment_redeem_emoji);
    }
}
