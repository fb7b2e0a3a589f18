/*
 * Typed handle on the my-pins layout, with no view fields or variables; inflate and bind create or
 * attach its binding for R.layout.fragment_my_pins.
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
 * Base binding for the my-pins screen: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class FragmentMyPinsBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 slots to observe.
     */
    protected FragmentMyPinsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMyPinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyPinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only lends
        // layout parameters.
        return ViewDataBinding.<FragmentMyPinsBinding>inflateInternal(inflater, R.layout.fragment_my_pins, root, attachToRoot, component);
    }

    public static FragmentMyPinsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyPinsBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view that is already inflated; the plain overload fills in DataBindingUtil's
        // default component.
        return (FragmentMyPinsBinding)bind(component, view, R.layout.fragment_my_pins);
    }
}
