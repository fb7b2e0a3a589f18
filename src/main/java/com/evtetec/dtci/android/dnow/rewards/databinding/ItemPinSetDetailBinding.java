/*
 * Gives the pin set page item layout a binding type with no view fields. inflate builds the layout
 * and its binding together from R.layout.item_pin_set_detail, and bind attaches a binding to a
 * view that is already inflated. Each short overload passes DataBindingUtil's default component to
 * its longer form.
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
 * Base binding for a pin set page item: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class ItemPinSetDetailBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the implementation
     * passes 0.
     */
    protected ItemPinSetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemPinSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPinSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the new view only takes root's layout params and is left for
        // the caller to add. A null root gives it no parent params.
        return ViewDataBinding.<ItemPinSetDetailBinding>inflateInternal(inflater, R.layout.item_pin_set_detail, root, attachToRoot, component);
    }

    public static ItemPinSetDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPinSetDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPinSetDetailBinding)bind(component, view, R.layout.item_pin_set_detail);
    }
}
