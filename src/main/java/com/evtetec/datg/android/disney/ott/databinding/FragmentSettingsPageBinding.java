/*
 * Abstract data binding for the settings page layout. It holds typed references to seven views and
 * the current SettingsPageViewModel, and leaves setViewModel to a concrete subclass. Its static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_settings_page layout id; the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.settings.SettingsPageViewModel;

public abstract class FragmentSettingsPageBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorTextView;
    @NonNull
    public final LottieAnimationView progressLoadingView;
    @NonNull
    public final ImageView settingsPageBackground;
    @NonNull
    public final ImageView settingsPageBottomGradient;
    @NonNull
    public final TextView settingsPageHeaderTextView;
    @NonNull
    public final RecyclerView settingsPageList;
    @NonNull
    public final ImageView settingsPageTopGradient;
    /**
     * Null until a subclass's setViewModel stores a value here; getViewModel returns whatever is
     * stored.
     */
    protected SettingsPageViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * view arguments come already found in the inflated layout and are stored as given.
     */
    protected FragmentSettingsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView errorTextView, LottieAnimationView progressLoadingView,
        ImageView settingsPageBackground, ImageView settingsPageBottomGradient,
        TextView settingsPageHeaderTextView, RecyclerView settingsPageList,
        ImageView settingsPageTopGradient) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorTextView = errorTextView;
        this.progressLoadingView = progressLoadingView;
        this.settingsPageBackground = settingsPageBackground;
        this.settingsPageBottomGradient = settingsPageBottomGradient;
        this.settingsPageHeaderTextView = settingsPageHeaderTextView;
        this.settingsPageList = settingsPageList;
        this.settingsPageTopGradient = settingsPageTopGradient;
    }

    public abstract void setViewModel(@Nullable SettingsPageViewModel viewModel);

    @Nullable
    public SettingsPageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated views are added to root; with false, root only supplies
     * layout parameters, and a null root supplies none.
     */
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the views are detached and get no parent layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_page, null, false, component);
    }

    /**
     * The view should be the root of a layout inflated from fragment_settings_page, since that
     * layout id is passed along with it.
     */
    public static FragmentSettingsPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsPageBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentSettingsPageBinding)ViewDataBinding.bind(component, view, R.layout.fragment_settings_page);
    }
}
