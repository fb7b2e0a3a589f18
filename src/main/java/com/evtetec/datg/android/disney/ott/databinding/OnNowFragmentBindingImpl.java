/*
 * Drives the On Now screen's title, message, channel list, loading animation and error texts from
 * six LiveData values of an OnNowShowsViewModel. setViewModel marks bit 6 and requests a rebind.
 * executeBindings then reads each LiveData from the view model, observes it under a local field
 * from 0 to 5, and pushes its current value to the views. Later LiveData updates come back through
 * onFieldChange, which sets only that field's bit, so the next pass touches only the views that
 * depend on it.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;
import com.evtetec.datg.android.disney.ott.BR;
import com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsViewModel;

public class OnNowFragmentBindingImpl extends OnNowFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id alone, so the map is null and every bound view is located through
     * its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout has no field in the parent class, so it is kept here to clear its
     * tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnNowFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, slots 1 to 4 the text views, slot 5 the list and slot 6 the
        // loading animation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnNowFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each observed LiveData; the view model itself is never
        // observed.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.errorTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTextView.setTag(null);
        this.onNowChannelsRecyclerView.setTag(null);
        this.progressLoadingView.setTag(null);
        this.tilesErrorHeader.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Nothing is observed until this first pass reads each LiveData and registers on it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OnNowShowsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OnNowShowsViewModel ViewModel) {
        // The view model gets no change callback of its own, so replacing it through this method
        // is the only way a new set of LiveData reaches the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every LiveData mask, so the next pass fetches all six LiveData from the
            // new view model and moves the observers onto them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the field number passed to updateLiveDataRegistration for
        // the same LiveData in executeBindings, or the cast here fails.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsContentVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTextTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTextError((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String, java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewModelIsErrorVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these six handlers marks only its own bit, from 0x1 up to 0x20, and returns true for
     * BR._all; any other field id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelIsContentVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextSubTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextError(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String, java.lang.String>> ViewModelTextError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means updates that land during this pass set
        // new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model, a LiveData or its value is null: texts stay null, and
        // safeUnbox turns a missing Boolean into false, so every visibility flag becomes false.
        boolean viewModelIsContentVisibleSafeUnbox = false;
        java.lang.String viewModelTextSubTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextSubTitle = null;
        boolean viewModelIsErrorVisibleSafeUnbox = false;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String, java.lang.String>> viewModelTextError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsContentVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextTitle = null;
        java.lang.String viewModelTextTitleGetValue = null;
        java.lang.Boolean viewModelIsLoadingVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsErrorVisible = null;
        java.lang.String viewModelTextErrorGetValueSecond = null;
        java.lang.Boolean viewModelIsErrorVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingVisible = null;
        java.lang.String viewModelTextErrorGetValueFirst = null;
        java.lang.Boolean viewModelIsContentVisibleGetValue = null;
        boolean viewModelIsLoadingVisibleSafeUnbox = false;
        kotlin.Pair<java.lang.String, java.lang.String> viewModelTextErrorGetValue = null;
        com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsViewModel viewModel = mViewModel;

        // 0xff covers all eight bits, so nothing is read when none is set.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is bits 0, 6 and 7; each group below uses the same pattern, its own bit plus
            // viewModel and invalidateAll.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isContentVisible
                    viewModelIsContentVisible = viewModel.isContentVisible();
                }
                // Registration runs even when the LiveData is null, so field 0 always tracks the
                // LiveData just read rather than one from an earlier view model.
                updateLiveDataRegistration(0, viewModelIsContentVisible);


                if (viewModelIsContentVisible != null) {
                    // read viewModel.isContentVisible.getValue()
                    viewModelIsContentVisibleGetValue = viewModelIsContentVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible.getValue())
                viewModelIsContentVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContentVisibleGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textSubTitle
                    viewModelTextSubTitle = viewModel.getTextSubTitle();
                }
                updateLiveDataRegistration(1, viewModelTextSubTitle);


                if (viewModelTextSubTitle != null) {
                    // read viewModel.textSubTitle.getValue()
                    viewModelTextSubTitleGetValue = viewModelTextSubTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textTitle
                    viewModelTextTitle = viewModel.getTextTitle();
                }
                updateLiveDataRegistration(2, viewModelTextTitle);


                if (viewModelTextTitle != null) {
                    // read viewModel.textTitle.getValue()
                    viewModelTextTitleGetValue = viewModelTextTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoadingVisible
                    viewModelIsLoadingVisible = viewModel.isLoadingVisible();
                }
                updateLiveDataRegistration(3, viewModelIsLoadingVisible);


                if (viewModelIsLoadingVisible != null) {
                    // read viewModel.isLoadingVisible.getValue()
                    viewModelIsLoadingVisibleGetValue = viewModelIsLoadingVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingVisible.getValue())
                viewModelIsLoadingVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingVisibleGetValue);
            }
            // The pair's first value goes to tilesErrorHeader and its second to errorTextView.
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textError
                    viewModelTextError = viewModel.getTextError();
                }
                updateLiveDataRegistration(4, viewModelTextError);


                if (viewModelTextError != null) {
                    // read viewModel.textError.getValue()
                    viewModelTextErrorGetValue = viewModelTextError.getValue();
                }


                // A null pair, or a LiveData with no value yet, leaves both error texts null.
                if (viewModelTextErrorGetValue != null) {
                    // read viewModel.textError.getValue().second
                    viewModelTextErrorGetValueSecond = viewModelTextErrorGetValue.getSecond();
                    // read viewModel.textError.getValue().first
                    viewModelTextErrorGetValueFirst = viewModelTextErrorGetValue.getFirst();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isErrorVisible
                    viewModelIsErrorVisible = viewModel.isErrorVisible();
                }
                updateLiveDataRegistration(5, viewModelIsErrorVisible);


                if (viewModelIsErrorVisible != null) {
                    // read viewModel.isErrorVisible.getValue()
                    viewModelIsErrorVisibleGetValue = viewModelIsErrorVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorVisible.getValue())
                viewModelIsErrorVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorVisibleGetValue);
            }
        }
        // Views are updated by the same masks that read their values. A lone textError update sets
        // 0x10: 0x10 & 0xd0 is nonzero, so both error texts change, while 0x10 & 0xe0 is zero, so
        // their visibility stays as it was.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelTextErrorGetValueSecond);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tilesErrorHeader, viewModelTextErrorGetValueFirst);
        }
        // Both error views share the one isErrorVisible flag.
        if ((dirtyFlags & 0xe0L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.errorTextView, viewModelIsErrorVisibleSafeUnbox);
            BindingAdaptersKt.setVisibleOrGone(this.tilesErrorHeader, viewModelIsErrorVisibleSafeUnbox);
        }
        // messageTextView takes its text from textSubTitle (bit 1) but its visibility from
        // isContentVisible (bit 0), so each is refreshed independently.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, viewModelTextSubTitleGetValue);
        }
        // isContentVisible shows or hides the message, the channel list and the title together.
        if ((dirtyFlags & 0xc1L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.messageTextView, viewModelIsContentVisibleSafeUnbox);
            BindingAdaptersKt.setVisibleOrGone(this.onNowChannelsRecyclerView, viewModelIsContentVisibleSafeUnbox);
            BindingAdaptersKt.setVisibleOrGone(this.titleTextView, viewModelIsContentVisibleSafeUnbox);
        }
        // The loading animation follows isLoadingVisible (bit 3) alone, separately from the
        // content and error groups.
        if ((dirtyFlags & 0xc8L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.progressLoadingView, viewModelIsLoadingVisibleSafeUnbox);
        }
        // titleTextView's text follows textTitle (bit 2), separately from its visibility above.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTextTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isContentVisible
        flag 1 (0x2L): viewModel.textSubTitle
        flag 2 (0x4L): viewModel.textTitle
        flag 3 (0x8L): viewModel.isLoadingVisible
        flag 4 (0x10L): viewModel.textError
        flag 5 (0x20L): viewModel.isErrorVisible
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
