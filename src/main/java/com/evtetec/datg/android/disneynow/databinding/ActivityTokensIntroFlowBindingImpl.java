/*
 * Keeps the tokens intro views in step with the view model's three LiveData values: the got-it
 * label, the Lottie resource id and the skip label. Changes, from setViewModel or from a LiveData
 * emission through onFieldChange, set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later copies and clears the bits under the lock, reads only the values whose bits are set,
 * re-registers observers on the current LiveData objects and pushes each value into its view.
 * Every flag access is synchronized on this, so a bit set during a pass survives to the next one.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;

public class ActivityTokensIntroFlowBindingImpl extends ActivityTokensIntroFlowBinding {

    /**
     * Both null: no included layouts and no views found by id alone, so mapBindings locates the
     * four views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityTokensIntroFlowBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 4 is the number of bound views; mapBindings returns them in an array indexed 0 to 3.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTokensIntroFlowBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // 3 is the LiveData slot count for onFieldChange ids 0 to 2; array order is root 0, Lottie
        // 1, skip 2, got-it 3.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the binding tags mapBindings used to find the views, so they no longer carry
        // layout tags.
        this.tokensIntroFlow.setTag(null);
        this.tokensIntroFlowGotItButton.setTag(null);
        this.tokensIntroFlowLottie.setTag(null);
        this.tokensIntroFlowSkipButton.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; until it runs hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone passes every mask in executeBindings:
                // 0x19, 0x1a and 0x1c all include it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x8 from setViewModel, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the id setViewModel also notifies; any other id returns false and changes nothing,
        // telling the caller this layout has no such variable.
        if (55 == variableId) {
            setViewModel((com.evtetec.datg.android.disneynow.profile.rewards.introflow.ProfileTokensIntroFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtetec.datg.android.disneynow.profile.rewards.introflow.ProfileTokensIntroFlowViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that consumes 0x8 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids match the slots executeBindings registers: 0 got-it label, 1 Lottie
                // id, 2 skip label; an unknown id returns false.
                return onChangeViewModelGotItButtonLabelLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLottieResourceIdLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSkipButtonLabelLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGotItButtonLabelLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelGotItButtonLabelLiveData, int fieldId) {
        // Only fieldId 0 marks the label dirty; other ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLottieResourceIdLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLottieResourceIdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkipButtonLabelLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelSkipButtonLabelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy then clear under the lock, so a change arriving while the views are being updated
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGotItButtonLabelGetValue = null;
        com.evtetec.datg.android.disneynow.profile.rewards.introflow.ProfileTokensIntroFlowViewModel viewModel = mViewModel;
        java.lang.String viewModelSkipButtonLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLottieResourceIdLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSkipButtonLabelLiveData = null;
        int viewModelLottieResourceIdLiveDataGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGotItButtonLabelLiveData = null;
        java.lang.Integer viewModelLottieResourceIdLiveDataGetValue2 = null;

        // 0x1f covers all five bits; with none set no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: only the skip label emits, flags 0x4; 0x19 & 0x4 and 0x1a & 0x4 are 0, 0x1c
            // & 0x4 is 4, so only the skip label is read and set.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gotItButtonLabelLiveData
                    viewModelGotItButtonLabelLiveData = viewModel.getGotItButtonLabelLiveData();
                }
                // Runs even when the model is null, so the observer on an old model's LiveData is
                // dropped and slot 0 follows the current one.
                updateLiveDataRegistration(0, viewModelGotItButtonLabelLiveData);
                if (viewModelGotItButtonLabelLiveData != null) {
                    // read viewModel.gotItButtonLabelLiveData.getValue()
                    viewModelGotItButtonLabelGetValue = viewModelGotItButtonLabelLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.lottieResourceIdLiveData
                    viewModelLottieResourceIdLiveData = viewModel.getLottieResourceIdLiveData();
                }
                updateLiveDataRegistration(1, viewModelLottieResourceIdLiveData);
                // A missing model, LiveData or value leaves the Integer null, and safeUnbox turns
                // it into 0, which loadLottieComposition then receives.
                if (viewModelLottieResourceIdLiveData != null) {
                    // read viewModel.lottieResourceIdLiveData.getValue()
                    viewModelLottieResourceIdLiveDataGetValue2 = viewModelLottieResourceIdLiveData.getValue();
                }

                    // read safeUnbox(viewModel.lottieResourceIdLiveData.getValue())
                    viewModelLottieResourceIdLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLottieResourceIdLiveDataGetValue2);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.skipButtonLabelLiveData
                    viewModelSkipButtonLabelLiveData = viewModel.getSkipButtonLabelLiveData();
                }
                updateLiveDataRegistration(2, viewModelSkipButtonLabelLiveData);
                if (viewModelSkipButtonLabelLiveData != null) {
                    // read viewModel.skipButtonLabelLiveData.getValue()
                    viewModelSkipButtonLabelGetValue = viewModelSkipButtonLabelLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null model or value sets the button text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokensIntroFlowGotItButton, viewModelGotItButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes the unboxed id with fixed true and false arguments; 0 reaches the adapter
            // whenever no id is available.
            BindingAdaptersKt.loadLottieComposition(this.tokensIntroFlowLottie, viewModelLottieResourceIdLiveDataGetValue, true, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokensIntroFlowSkipButton, viewModelSkipButtonLabelGetValue);
        }
    }
    // flag mapping
        // flag 0 (0x1L): viewModel.gotItButtonLabelLiveData
        // flag 1 (0x2L): viewModel.lottieResourceIdLiveData
        // flag 2 (0x4L): viewModel.skipButtonLabelLiveData
        // flag 3 (0x8L): viewModel
        // flag 4 (0x10L): invalidateAll
    // flag mapping end
}
