/*
 * Keeps the pin reveal views in step with a PinRevealViewModel. The view model, a full refresh and
 * each of eight watched LiveData values own one bit in a long dirty mask, and executeBindings
 * re-reads and pushes only the values whose bit is set. Setting the view model or a LiveData
 * change sets bits and requests a rebind. executeBindings then snapshots and clears the mask,
 * re-registers each touched LiveData in its slot, and writes the texts, the Glide image and the
 * progress pair. The two buttons get click listeners on a full refresh, and
 * _internalCallbackOnClick routes their clicks by source id.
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

import com.bumptech.glide.Glide;
import com.evtetec.dtci.android.dnow.rewards.BR;
import com.evtetec.dtci.android.dnow.rewards.generated.callback.OnClickListener;
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealViewModel;

/**
 * Binds the pin reveal's eight LiveData values to its views; the buttons call the view model
 * through generated callbacks that read it at click time.
 */
public class FragmentPinRevealBindingImpl extends FragmentPinRevealBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no views bound only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Built with source id 2 in the constructor, as mCallback1 is with id 1;
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPinRevealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-entry array: index 0 is the root and 1 to 7 are the bound
        // views, which the private constructor casts to their field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPinRevealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight LiveData slots, local field ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.evtetec.dtci.android.dnow.rewards.pins.PinProgressBarView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        ((android.view.ViewGroup) bindings[0]).setTag(null);
        // Clears each view's tag once the view has been located, so the layout's binding tags do
        // not stay on the views.
        this.pinRevealImage.setTag(null);
        this.pinRevealPrimaryButton.setTag(null);
        this.pinRevealProgress.setTag(null);
        this.pinRevealSecondaryButton.setTag(null);
        this.pinRevealSetName.setTag(null);
        this.pinRevealTitle.setTag(null);
        this.pinRevealUnlockAction.setTag(null);
        // Stores this binding on the root so a later lookup from the root view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings reads all eight values and sets the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9, which every mask in executeBindings includes, so a full refresh
                // rebinds all views and reattaches the listeners; it replaces any pending bits
                // rather than adding to them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a LiveData change, a new view
            // model or a full refresh.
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
            setViewModel((PinRevealViewModel) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and report false, so the caller can tell the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PinRevealViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 (0x100) is part of every value's mask, so a new view model makes all eight
            // LiveData be re-read and re-registered, but it does not touch the listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n owns dirty bit 1 shifted by n; every slot holds one LiveData of the view model.
        if (localFieldId >= 0 && localFieldId < 8 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change in slot 3, earnedCount, sets 0x8, which only the 0x318
                // mask contains.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the same lock the setters use, so a bit set
        // while the views are being written is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so one pass uses a single view model even if setViewModel runs
        // meanwhile.
        PinRevealViewModel viewModel = mViewModel;
        String viewModelTitleDataGetValue = null;
        String viewModelImageUrlGetValue = null;
        String viewModelPinSetNameGetValue = null;
        Integer viewModelEarnedCountGetValue = null;
        Integer viewModelTotalCountGetValue = null;
        String viewModelUnlockActionGetValue = null;
        String viewModelPrimaryCtaTextGetValue = null;
        String viewModelSecondaryCtaTextGetValue = null;

        // 0x3ff covers bits 0 to 9, that is every LiveData slot, the view model and the full
        // refresh.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.titleData
                LiveData<String> viewModelTitleData = viewModel != null ? viewModel.getTitleData() : null;
                // Points slot 0 at the current model's titleData so its later changes arrive in
                // onFieldChange with id 0; with no view model the value stays null.
                updateLiveDataRegistration(0, viewModelTitleData);
                if (viewModelTitleData != null) {
                    viewModelTitleDataGetValue = viewModelTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.imageUrl
                LiveData<String> viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                updateLiveDataRegistration(1, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.pinSetName
                LiveData<String> viewModelPinSetName = viewModel != null ? viewModel.getPinSetName() : null;
                updateLiveDataRegistration(2, viewModelPinSetName);
                if (viewModelPinSetName != null) {
                    viewModelPinSetNameGetValue = viewModelPinSetName.getValue();
                }
            }
            // Earned and total count share one mask, so the progress bar never gets half a pair.
            if ((dirtyFlags & 0x318L) != 0) {
                // read viewModel.earnedCount and viewModel.totalCount
                LiveData<Integer> viewModelEarnedCount = viewModel != null ? viewModel.getEarnedCount() : null;
                updateLiveDataRegistration(3, viewModelEarnedCount);
                if (viewModelEarnedCount != null) {
                    viewModelEarnedCountGetValue = viewModelEarnedCount.getValue();
                }
                LiveData<Integer> viewModelTotalCount = viewModel != null ? viewModel.getTotalCount() : null;
                updateLiveDataRegistration(4, viewModelTotalCount);
                if (viewModelTotalCount != null) {
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.unlockAction
                LiveData<String> viewModelUnlockAction = viewModel != null ? viewModel.getUnlockAction() : null;
                updateLiveDataRegistration(5, viewModelUnlockAction);
                if (viewModelUnlockAction != null) {
                    viewModelUnlockActionGetValue = viewModelUnlockAction.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.primaryCtaText
                LiveData<String> viewModelPrimaryCtaText = viewModel != null ? viewModel.getPrimaryCtaText() : null;
                updateLiveDataRegistration(6, viewModelPrimaryCtaText);
                if (viewModelPrimaryCtaText != null) {
                    viewModelPrimaryCtaTextGetValue = viewModelPrimaryCtaText.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.secondaryCtaText
                LiveData<String> viewModelSecondaryCtaText = viewModel != null ? viewModel.getSecondaryCtaText() : null;
                updateLiveDataRegistration(7, viewModelSecondaryCtaText);
                if (viewModelSecondaryCtaText != null) {
                    viewModelSecondaryCtaTextGetValue = viewModelSecondaryCtaText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // After a titleData change only bit 0 is set: 0x1 matches 0x301 here and none of the
            // other masks, so only the title is rewritten.
            TextViewBindingAdapter.setText(this.pinRevealTitle, viewModelTitleDataGetValue);
        }
        // A null URL skips the Glide load, leaving whatever image the view already shows.
        if ((dirtyFlags & 0x302L) != 0 && viewModelImageUrlGetValue != null) {
            Glide.with(this.pinRevealImage).load(viewModelImageUrlGetValue).into(this.pinRevealImage);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.pinRevealSetName, viewModelPinSetNameGetValue);
        }
        if ((dirtyFlags & 0x318L) != 0 && viewModelEarnedCountGetValue != null && viewModelTotalCountGetValue != null) {
            // Both counts must be non-null: if totalCount has no value yet, an earnedCount change
            // leaves the progress bar as it was.
            this.pinRevealProgress.setProgressAndMax(viewModelEarnedCountGetValue, viewModelTotalCountGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.pinRevealUnlockAction, viewModelUnlockActionGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.pinRevealPrimaryButton, viewModelPrimaryCtaTextGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.pinRevealSecondaryButton, viewModelSecondaryCtaTextGetValue);
        }
        // Listeners are set only on a full refresh; they read mViewModel when clicked.
        if ((dirtyFlags & 0x200L) != 0) {
            // Reattaching the same two objects is enough: a later setViewModel sets bit 8, not bit
            // 9, and leaves the listeners in place.
            this.pinRevealPrimaryButton.setOnClickListener(mCallback1);
            this.pinRevealSecondaryButton.setOnClickListener(mCallback2);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        PinRevealViewModel viewModel = mViewModel;
        // Clicks before a view model is set, or after it is set to null, do nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // Each listener passes the id it was built with, so 1 is the primary button and 2
                // the secondary; the clicked view is handed on to the model.
                viewModel.onPrimaryCtaClicked(callbackArg_0);
                break;
            }
            case 2: {
                viewModel.onDetailClicked(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
