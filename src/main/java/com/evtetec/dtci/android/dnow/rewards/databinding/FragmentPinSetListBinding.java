/*
 * Declares the pin set list's binding type, which exposes no views and no variables, only the
 * static factories tied to R.layout.fragment_pin_set_list. The short inflate and bind forms
 * forward to the deprecated ones with the default binding component.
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
 * Base binding for the pin set list: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class FragmentPinSetListBinding extends ViewDataBinding {

    /**
     * Subclasses pass the number of observable slots they watch; the implementation passes zero.
     */
    protected FragmentPinSetListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPinSetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinSetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPinSetListBinding>inflateInternal(inflater, R.layout.fragment_pin_set_list, root, attachToRoot, component);
    }

    public static FragmentPinSetListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinSetListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding is found for the view, so the view must come from
        // fragment_pin_set_list.
        return (FragmentPinSetListBinding)bind(component, view, R.layout.fragment_pin_set_list);
    }
}
