/*
 * Typed handle on the how-to-collect dialog layout. It exposes no views or variables, and its
 * static inflate and bind methods create or attach a binding for R.layout.dialog_how_to_collect
 * through the data binding library.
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
 * Base binding for the how-to-collect dialog: no code in the project binds or looks up its views, so it holds only
 * its root.
 */
public abstract class DialogHowToCollectBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 as the observable slot count, since it observes nothing in this
     * layout.
     */
    protected DialogHowToCollectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogHowToCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHowToCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This component overload is deprecated; the plain overload above passes the default
        // component from DataBindingUtil.
        return ViewDataBinding.<DialogHowToCollectBinding>inflateInternal(inflater, R.layout.dialog_how_to_collect, root, attachToRoot, component);
    }

    public static DialogHowToCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHowToCollectBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogHowToCollectBinding)bind(component, view, R.layout.dialog_how_to_collect);
    }
}
