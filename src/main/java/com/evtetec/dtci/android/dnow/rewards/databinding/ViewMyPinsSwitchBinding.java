/*
 * Gives the my-pins switcher layout a binding type with no view fields. inflate creates the view
 * and its binding from R.layout.view_my_pins_switch, and bind wraps a view that is already
 * inflated. The short overloads forward DataBindingUtil's default component to the longer ones.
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
 * Base binding for the my-pins switcher: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class ViewMyPinsSwitchBinding extends ViewDataBinding {

    /**
     * _localFieldCount counts the observable fields the subclass watches; the implementation
     * passes 0.
     */
    protected ViewMyPinsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewMyPinsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMyPinsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the view only borrows root's layout params and is left for the
        // caller to add. A null root lends none.
        return ViewDataBinding.<ViewMyPinsSwitchBinding>inflateInternal(inflater, R.layout.view_my_pins_switch, root, attachToRoot, component);
    }

    public static ViewMyPinsSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMyPinsSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewMyPinsSwitchBinding)bind(component, view, R.layout.view_my_pins_switch);
    }
}
