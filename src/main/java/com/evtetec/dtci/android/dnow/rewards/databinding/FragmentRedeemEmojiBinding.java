package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rewardscore.R;

/**
 * Base binding for the redeem emoji screen: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class FragmentRedeemEmojiBinding extends ViewDataBinding {

    protected FragmentRedeemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentRedeemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRedeemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRedeemEmojiBinding>inflateInternal(inflater, R.layout.fragment_redeem_emoji, root, attachToRoot, component);
    }

    public static FragmentRedeemEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedeemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRedeemEmojiBinding)bind(component, view, R.layout.fragment_redeem_emoji);
    }
}
