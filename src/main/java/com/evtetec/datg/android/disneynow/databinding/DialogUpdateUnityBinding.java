/*
 * Base binding for the update prompt dialog: it holds the five views of its layout as final fields
 * plus the bindable view model slot, which a subclass fills and observes. Static inflate and bind
 * methods create a binding for that layout, or attach one to it, and return it typed as this
 * class.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtetec.datg.android.disneynow.R;
import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel;

public abstract class DialogUpdateUnityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dialogBackground;
    @NonNull
    public final TextView promptHeaderText;
    @NonNull
    public final TextView promptMessageText;
    @NonNull
    public final Button promptPrimaryButton;
    @NonNull
    public final Button promptSecondaryButton;
    @Bindable
    protected UnityUpdateVersionViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the subclass
     * locates the views and passes them in.
     */
    protected DialogUpdateUnityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout dialogBackground, TextView promptHeaderText,
            TextView promptMessageText, Button promptPrimaryButton,
            Button promptSecondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogBackground = dialogBackground;
        this.promptHeaderText = promptHeaderText;
        this.promptMessageText = promptMessageText;
        this.promptPrimaryButton = promptPrimaryButton;
        this.promptSecondaryButton = promptSecondaryButton;
    }

    /**
     * The subclass implements this and also marks the view model dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable UnityUpdateVersionViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public UnityUpdateVersionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component; attachToRoot decides whether the inflated view
     * is added to root.
     */
    @NonNull
    public static DialogUpdateUnityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpdateUnityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUpdateUnityBinding>inflateInternal(inflater, R.layout.dialog_update_unity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so no parent layout params are applied.
     */
    @NonNull
    public static DialogUpdateUnityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpdateUnityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogUpdateUnityBinding>inflateInternal(inflater, R.layout.dialog_update_unity, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static DialogUpdateUnityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdateUnityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from this layout.
        return (DialogUpdateUnityBinding)bind(component, view, R.layout.dialog_update_unity);
    }
}
