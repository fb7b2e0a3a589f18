/*
 * Shows a pin's name and unlock text from two LiveData of PinDetailViewModel, using a four-bit
 * dirty mask: 0x1 name changed, 0x2 unlock text changed, 0x4 new view model, 0x8 full refresh.
 * executeBindings re-reads and re-registers only the LiveData whose own bit, or the view model or
 * full-refresh bit, is set. It then writes just those texts.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.evtetec.dtci.android.dnow.rewards.BR;

import pindetail.PinDetailViewModel;
import rewardscore.R;

/**
 * Binds the pin's name and how it is earned; the picture is loaded by the fragment.
 */
public class FragmentPinDetailBindingImpl extends FragmentPinDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinDetailDefaultBackground, 3);
        sViewsWithIds.put(R.id.pinDetailImage, 4);
        sViewsWithIds.put(R.id.pinDetailShadow, 5);
        sViewsWithIds.put(R.id.pinDetailInfoNest, 6);
        // These five views carry no expressions, so they are found by id in slots 3 to 7; slots 0
        // to 2 hold the root and the two bound texts.
        sViewsWithIds.put(R.id.backButton, 7);
    }

    public FragmentPinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: the pin's name (0) and how it is earned (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.pinDetailName.setTag(null);
        this.pinDetailRoot.setTag(null);
        this.pinDetailUnlockAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which both text masks include, so the first pass
                // reads both LiveData.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PinDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PinDetailViewModel ViewModel) {
        // Unlike the daily surprise binding, this registers no observer on the view model. Only
        // its two LiveData or a new setViewModel call bring changes to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; the shift maps slot 0 to bit 0x1 and slot
        // 1 to bit 0x2.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinDetailViewModel viewModel = mViewModel;
        String viewModelPinNameGetValue = null;
        String viewModelUnlockActionGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8: the name is re-read when it changed, when the view model changed
            // or on a full refresh, but not for an unlock text change alone.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.pinName
                LiveData<String> viewModelPinName = viewModel != null ? viewModel.getPinName() : null;
                // Swaps the slot's observer to the current LiveData, or drops it when the view
                // model or its LiveData is null. Later changes only arrive once the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, viewModelPinName);
                if (viewModelPinName != null) {
                    // getValue is null until the LiveData holds a value, and the text is then set
                    // from null.
                    viewModelPinNameGetValue = viewModelPinName.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.unlockAction
                LiveData<String> viewModelUnlockAction = viewModel != null ? viewModel.getUnlockAction() : null;
                updateLiveDataRegistration(1, viewModelUnlockAction);
                if (viewModelUnlockAction != null) {
                    viewModelUnlockActionGetValue = viewModelUnlockAction.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.pinDetailName, viewModelPinNameGetValue);
        }
        // Trace: the unlock LiveData emits and onFieldChange sets 0x2. Since 0x2 & 0xd is 0, the
        // name is left alone; since 0x2 & 0xe is 2, only the unlock text is re-read and rewritten.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.pinDetailUnlockAction, viewModelUnlockActionGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
