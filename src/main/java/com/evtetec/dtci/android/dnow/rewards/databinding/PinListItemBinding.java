/*
 * Gives the pin item layout a binding type whose five final fields hold its views. The subclass
 * constructor fills them once, and they are never reassigned. inflate creates the view from
 * R.layout.pin_list_item along with its binding, and bind wraps a view that is already inflated.
 * The short overloads pass DataBindingUtil's default component to the longer ones.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rewardscore.R;

/**
 * Base binding for a pin of the grid: holds its views; the holder sets them itself.
 */
public abstract class PinListItemBinding extends ViewDataBinding {
    /**
     * constraintLayout is the layout's root view; the implementation fills it from slot 0.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView nameFallbackTextView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView pinAvatar;

    /**
     * Views arrive in field-name order, not slot order, so a subclass must pass each view in the
     * position of the field it fills. _localFieldCount is 0 in the implementation.
     */
    protected PinListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, Guideline guideline, TextView nameFallbackTextView,
            TextView nameTextView, ImageView pinAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.guideline = guideline;
        this.nameFallbackTextView = nameFallbackTextView;
        this.nameTextView = nameTextView;
        this.pinAvatar = pinAvatar;
    }

    @NonNull
    public static PinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PinListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the new view only takes root's layout params and is left for
        // the caller to add.
        return ViewDataBinding.<PinListItemBinding>inflateInternal(inflater, R.layout.pin_list_item, root, attachToRoot, component);
    }

    public static PinListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PinListItemBinding)bind(component, view, R.layout.pin_list_item);
    }
}
