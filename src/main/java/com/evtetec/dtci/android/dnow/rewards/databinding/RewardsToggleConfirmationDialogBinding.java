/*
 * Gives the rewards toggle confirmation dialog layout a binding type with no view fields. inflate
 * builds the dialog's view and binding from R.layout.rewards_toggle_confirmation_dialog, and bind
 * attaches a binding to a view that already exists. Every short overload hands DataBindingUtil's
 * default component to its longer form.
 */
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
 * Base binding for the rewards toggle confirmation dialog: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class RewardsToggleConfirmationDialogBinding extends ViewDataBinding {

    /**
     * _localFieldCount is how many observable fields the subclass watches, and the implementation
     * passes 0.
     */
    protected RewardsToggleConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RewardsToggleConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsToggleConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot picks whether the view is added to root at once. If it is false, root only
        // supplies layout params, and a null root supplies none.
        return ViewDataBinding.<RewardsToggleConfirmationDialogBinding>inflateInternal(inflater, R.layout.rewards_toggle_confirmation_dialog, root, attachToRoot, component);
    }

    public static RewardsToggleConfirmationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardsToggleConfirmationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (RewardsToggleConfirmationDialogBinding)bind(component, view, R.layout.rewards_toggle_confirmation_dialog);
    }
}
