package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout's landscape variant, which holds the same views as the portrait one.
 */
public class FragmentPinRevealBindingLandImpl extends FragmentPinRevealBindingImpl {

    public FragmentPinRevealBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
