/*
 * Declares the pin set detail screen's binding type. It has final fields for the back button, the
 * set name text and the ViewPager, plus two bindable fields: the view model and a page
 * transformer. Subclasses store each bindable field through an abstract setter, and the getters
 * return whatever was last stored, which is null before that. The static inflate and bind
 * overloads tie the binding to R.layout.fragment_pin_set_detail, and the short forms pass the
 * default binding component.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pinsetui.PinSetPageTransformer;
import pinsetviewmodel.PinSetDetailViewModel;
import rewardscore.R;

/**
 * Base binding for the pin set layout: holds its views, the view model and the pages' transformer.
 */
public abstract class FragmentPinSetDetailBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton backButton;
    @NonNull
    public final TextView pinSetDetailName;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected PinSetDetailViewModel mViewModel;
    /**
     * Set through setPageTransformer; the implementation hands it to the ViewPager on the next
     * binding pass.
     */
    @Bindable
    protected PinSetPageTransformer mPageTransformer;

    /**
     * The three views arrive already found and cast by the subclass and are stored as they are.
     */
    protected FragmentPinSetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton backButton, TextView pinSetDetailName, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pinSetDetailName = pinSetDetailName;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable PinSetDetailViewModel viewModel);

    @Nullable
    public PinSetDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPageTransformer(@Nullable PinSetPageTransformer pageTransformer);

    @Nullable
    public PinSetPageTransformer getPageTransformer() {
        return mPageTransformer;
    }

    @NonNull
    public static FragmentPinSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPinSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated layout, cast to this type.
        return ViewDataBinding.<FragmentPinSetDetailBinding>inflateInternal(inflater, R.layout.fragment_pin_set_detail, root, attachToRoot, component);
    }

    public static FragmentPinSetDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinSetDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_pin_set_detail.
        return (FragmentPinSetDetailBinding)bind(component, view, R.layout.fragment_pin_set_detail);
    }
}
