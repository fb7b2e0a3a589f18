/*
 * Binds the update prompt dialog's header, message and two button texts to four LiveData values of
 * its view model, and routes button clicks back to that view model. Setters and LiveData callbacks
 * only set bits in mDirtyFlags under a lock and request a rebind; executeBindings later consumes
 * the bits and writes only the affected views. Bits 0x1 to 0x8 track primaryCtaText,
 * dialogMessage, dialogHeader and secondaryCtaText, 0x10 the view model and 0x20 a full
 * invalidation. Clicks go through two fixed callbacks that read the view model at click time, so
 * they are attached once and never rebound.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evtetec.datg.android.disneynow.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that both button callbacks can report back into
 * _internalCallbackOnClick with their source id.
 */
public class DialogUpdateUnityBindingImpl extends DialogUpdateUnityBinding implements OnClickListener.Listener {

    /**
     * Both are null, so the layout has no included layouts and no extra views are located by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once in the constructor and kept for the life of the binding; mCallback1 carries id
     * 1 and mCallback2 carries id 2.
     */
    private final android.view.View.OnClickListener mCallback1;

    public DialogUpdateUnityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views indexed 0 to 4, where index 0 is the root FrameLayout
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUpdateUnityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, matching localFieldId 0 to 3; array slot 1 goes
        // to promptSecondaryButton and slot 2 to promptPrimaryButton.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.dialogBackground.setTag(null);
        this.promptHeaderText.setTag(null);
        this.promptMessageText.setTag(null);
        this.promptPrimaryButton.setTag(null);
        this.promptSecondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-invalidation bit and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * 0x20 is the only bit that re-attaches the click listeners, and only this method sets it;
     * setViewModel does not.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Accepts only id 55, the id setViewModel reports through notifyPropertyChanged; any other id
     * returns false.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setViewModel((com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which re-reads all four LiveData values; the click callbacks need no
     * rebinding because they look up mViewModel when clicked.
     */
    public void setViewModel(@Nullable com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 is primaryCtaText, 1
     * dialogMessage, 2 dialogHeader and 3 secondaryCtaText. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryCtaText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDialogMessage((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDialogHeader((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryCtaText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit (slot n gets 1 shifted left n) only when fieldId is 0, the
     * value-change id LiveData observers report, and returns true to request a rebind.
     */
    private boolean onChangeViewModelPrimaryCtaText(LiveData<String> ViewModelPrimaryCtaText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDialogMessage(LiveData<String> ViewModelDialogMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDialogHeader(LiveData<String> ViewModelDialogHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryCtaText(LiveData<String> ViewModelSecondaryCtaText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so changes made during the pass schedule another
     * one. Each text block runs on its own bit, 0x10 or 0x20. For example, a dialogHeader change
     * sets 0x4: 0x4 & 0x34 is non-zero while 0x4 & 0x31, 0x32 and 0x38 are all zero, so only
     * promptHeaderText is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryCtaText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDialogMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDialogHeader = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryCtaText = null;
        java.lang.String viewModelPrimaryCtaTextGetValue = null;
        com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel viewModel = mViewModel;
        java.lang.String viewModelDialogMessageGetValue = null;
        java.lang.String viewModelDialogHeaderGetValue = null;
        java.lang.String viewModelSecondaryCtaTextGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.primaryCtaText
                    viewModelPrimaryCtaText = viewModel != null ? viewModel.getPrimaryCtaText() : null;
                    // Re-points slot 0 at the current LiveData, dropping the old view model's
                    // LiveData when the view model is replaced; a null view model empties the
                    // slot.
                    updateLiveDataRegistration(0, viewModelPrimaryCtaText);


                    // A null view model or LiveData leaves the text null instead of throwing.
                    if (viewModelPrimaryCtaText != null) {
                        // read viewModel.primaryCtaText.getValue()
                        viewModelPrimaryCtaTextGetValue = viewModelPrimaryCtaText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.dialogMessage
                    viewModelDialogMessage = viewModel != null ? viewModel.getDialogMessage() : null;
                    updateLiveDataRegistration(1, viewModelDialogMessage);


                    if (viewModelDialogMessage != null) {
                        // read viewModel.dialogMessage.getValue()
                        viewModelDialogMessageGetValue = viewModelDialogMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.dialogHeader
                    viewModelDialogHeader = viewModel != null ? viewModel.getDialogHeader() : null;
                    updateLiveDataRegistration(2, viewModelDialogHeader);


                    if (viewModelDialogHeader != null) {
                        // read viewModel.dialogHeader.getValue()
                        viewModelDialogHeaderGetValue = viewModelDialogHeader.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.secondaryCtaText
                    viewModelSecondaryCtaText = viewModel != null ? viewModel.getSecondaryCtaText() : null;
                    updateLiveDataRegistration(3, viewModelSecondaryCtaText);


                    if (viewModelSecondaryCtaText != null) {
                        // read viewModel.secondaryCtaText.getValue()
                        viewModelSecondaryCtaTextGetValue = viewModelSecondaryCtaText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptHeaderText, viewModelDialogHeaderGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptMessageText, viewModelDialogMessageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptPrimaryButton, viewModelPrimaryCtaTextGetValue);
        }
        // Listeners are attached only on a full invalidation: the primary button gets callback id
        // 2 and the secondary button gets id 1.
        if ((dirtyFlags & 0x20L) != 0) {
            this.promptPrimaryButton.setOnClickListener(mCallback2);
            this.promptSecondaryButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptSecondaryButton, viewModelSecondaryCtaTextGetValue);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // Source id 2 comes from the primary button and calls onClickConfirm; id 1 comes from the
        // secondary button and calls onClickCancel. With no view model set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onClickConfirm();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
