/*
 * Keeps the settings page views in step with six LiveData values read from a
 * SettingsPageViewModel. Setting the view model, a LiveData change or invalidateAll ORs a bit into
 * mDirtyFlags and asks for a rebind; executeBindings then takes and clears those bits, re-reads
 * only the LiveData whose masks match, re-registers observers for them and pushes visibility and
 * text into the views. The view-model bit 0x40 and the full-refresh bit 0x80 are in every mask, so
 * either one refreshes all views.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;
import com.evtetec.datg.android.disney.ott.BR;
import com.evtetec.datg.android.disney.settings.SettingsPageViewModel;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

/**
 * The mapped view array has eight slots: slots 0 to 6 hold views found by their binding tags and
 * slot 7 holds the background found by id.
 */
public class FragmentSettingsPageBindingImpl extends FragmentSettingsPageBinding {

    /**
     * No included layouts, so there are no nested bindings to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression, mapped to their slot in the bindings array; only
     * the background is listed, in slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit set of pending work, read and written only while holding this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsPageBackground, 7);
    }

    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    public FragmentSettingsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Per the casts in the private constructor, slot 0 is the root, 1 the header, 2 the list,
        // 3 the top gradient, 4 the bottom gradient, 5 the progress view, 6 the error text and 7
        // the background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, matching local field ids 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[6]
            , (LottieAnimationView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[3]
            );
        // The tags the layout used to locate these views are cleared once the views are found.
        this.errorTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLoadingView.setTag(null);
        this.settingsPageBottomGradient.setTag(null);
        this.settingsPageHeaderTextView.setTag(null);
        this.settingsPageList.setTag(null);
        this.settingsPageTopGradient.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads every LiveData and registers
        // every observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing is enough because 0x80 is in every mask executeBindings
            // tests, so this bit alone forces a full refresh.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one set by setViewModel or by a LiveData change that has
            // not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id that setViewModel also passes to notifyPropertyChanged. Any other
        // id is left unset and reported by returning false.
        if (BR.viewModel == variableId) {
            // A variable that is not a SettingsPageViewModel fails this cast with a
            // ClassCastException; null is accepted and clears the view model.
            setViewModel((SettingsPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every section mask, so a new view model causes all six LiveData to be
            // re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isContentVisible, 1
        // showGradient, 2 showProgress, 3 headerText, 4 isErrorVisible, 5 errorText; any other id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds only as long as slot 0 is registered with this LiveData
                // type alone.
                return onChangeViewModelIsContentVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowGradient((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowProgress((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderText((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsErrorVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorText((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsContentVisible(LiveData<java.lang.Boolean> ViewModelIsContentVisible, int fieldId) {
        // A LiveData change arrives as BR._all; a true result makes the base class schedule a
        // rebind, while any other field id leaves nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 falls inside the gradient mask 0xc3, so a showGradient change refreshes both gradient
     * views.
     */
    private boolean onChangeViewModelShowGradient(LiveData<java.lang.Boolean> ViewModelShowGradient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 only matches the progress mask 0xc4.
     */
    private boolean onChangeViewModelShowProgress(LiveData<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 only matches the header text mask 0xc8.
     */
    private boolean onChangeViewModelHeaderText(LiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 only matches the error visibility mask 0xd0.
     */
    private boolean onChangeViewModelIsErrorVisible(LiveData<java.lang.Boolean> ViewModelIsErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 only matches the error text mask 0xe0.
     */
    private boolean onChangeViewModelErrorText(LiveData<java.lang.String> ViewModelErrorText, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes a snapshot and clears the pending bits under the lock, so a change that arrives
        // during this pass sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false, so with no view model each visibility adapter gets
        // false and each text setter gets null.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowGradient = null;
        java.lang.Boolean viewModelShowGradientAndroidxLifecycleLiveDataValue = null;
        java.lang.Boolean viewModelIsContentVisibleAndroidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsErrorVisible = null;
        java.lang.Boolean viewModelIsErrorVisibleAndroidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
        java.lang.String viewModelHeaderTextAndroidxLifecycleLiveDataValue = null;
        boolean viewModelIsContentVisibleGetValue = false;
        boolean viewModelIsErrorVisibleAndroidxLifecycleLiveDataValueBoolean = false;
        boolean viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean = false;
        boolean viewModelShowProgressAndroidxLifecycleLiveDataValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProgress = null;
        java.lang.Boolean viewModelShowProgressAndroidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsContentVisible = null;
        boolean viewModelShowGradientGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextAndroidxLifecycleLiveDataValue = null;
        boolean viewModelShowGradientAndroidxLifecycleLiveDataValueBoolean = false;
        // Read once into a local so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        SettingsPageViewModel viewModel = mViewModel;

        // 0xff covers flags 0 through 7, the only bits that can be pending in mDirtyFlags.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the view model bit 0x40, the full-refresh bit 0x80 and the isContentVisible
            // bit 0x1; for example a dirty value of 0x10 skips this block.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isContentVisible
                            viewModelIsContentVisible = viewModel.isContentVisible();
                        }
                        // Puts the current LiveData in slot 0, replacing any earlier one, so a new
                        // view model's LiveData is observed; a null LiveData unregisters the slot.
                        updateLiveDataRegistration(0, viewModelIsContentVisible);


                        // A null LiveData or a null value becomes false through safeUnbox below,
                        // so the visibility adapters get false instead of the code throwing.
                        if (viewModelIsContentVisible != null) {
                            // read viewModel.isContentVisible.getValue()
                            viewModelIsContentVisibleAndroidxLifecycleLiveDataValue = viewModelIsContentVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible.getValue())
                        viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContentVisibleAndroidxLifecycleLiveDataValue);
                        // read viewModel.isContentVisible.getValue()
                        viewModelIsContentVisibleGetValue = viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean;
            }
            // 0xc3 also includes isContentVisible's bit 0x1 because the gradients depend on both
            // values, so a change to either re-reads showGradient.
            if ((dirtyFlags & 0xc3L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getShowGradient
                            viewModelShowGradient = viewModel.getShowGradient();
                        }
                        // Slot 1 follows the view model's showGradient LiveData.
                        updateLiveDataRegistration(1, viewModelShowGradient);


                        if (viewModelShowGradient != null) {
                            // read viewModel.getShowGradient.getValue()
                            viewModelShowGradientAndroidxLifecycleLiveDataValue = viewModelShowGradient.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowGradient.getValue())
                        viewModelShowGradientAndroidxLifecycleLiveDataValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGradientAndroidxLifecycleLiveDataValue);
                        // read viewModel.getShowGradient.getValue()
                        viewModelShowGradientGetValue = viewModelShowGradientAndroidxLifecycleLiveDataValueBoolean;
                // The inner test repeats the outer one; the result is recorded only in the local
                // dirtyFlags copy, never in mDirtyFlags.
                if((dirtyFlags & 0xc3L) != 0) {
                    // Example: showGradient true sets 0x200, so the block below reads
                    // isContentVisible and the gradients follow it; false sets 0x100 and the
                    // gradients get false without that read.
                    if(viewModelShowGradientGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0xc4 feeds only the progress view.
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getShowProgress
                            viewModelShowProgress = viewModel.getShowProgress();
                        }
                        // Slot 2 follows showProgress; a null value unboxes to false below.
                        updateLiveDataRegistration(2, viewModelShowProgress);


                        if (viewModelShowProgress != null) {
                            // read viewModel.getShowProgress.getValue()
                            viewModelShowProgressAndroidxLifecycleLiveDataValue = viewModelShowProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowProgress.getValue())
                        viewModelShowProgressAndroidxLifecycleLiveDataValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProgressAndroidxLifecycleLiveDataValue);
            }
            // 0xc8 feeds only the header text, passed on as read, null included.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getHeaderText
                            viewModelHeaderText = viewModel.getHeaderText();
                        }
                        // Slot 3 follows headerText.
                        updateLiveDataRegistration(3, viewModelHeaderText);


                        if (viewModelHeaderText != null) {
                            // read viewModel.getHeaderText.getValue()
                            viewModelHeaderTextAndroidxLifecycleLiveDataValue = viewModelHeaderText.getValue();
                        }
            }
            // 0xd0 feeds only the error text visibility.
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isErrorVisible
                            viewModelIsErrorVisible = viewModel.isErrorVisible();
                        }
                        // Slot 4 follows isErrorVisible; a null value unboxes to false below.
                        updateLiveDataRegistration(4, viewModelIsErrorVisible);


                        if (viewModelIsErrorVisible != null) {
                            // read viewModel.isErrorVisible.getValue()
                            viewModelIsErrorVisibleAndroidxLifecycleLiveDataValue = viewModelIsErrorVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorVisible.getValue())
                        viewModelIsErrorVisibleAndroidxLifecycleLiveDataValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorVisibleAndroidxLifecycleLiveDataValue);
            }
            // 0xe0 feeds only the error text, passed on as read, null included.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getErrorText
                            viewModelErrorText = viewModel.getErrorText();
                        }
                        // Slot 5 follows errorText.
                        updateLiveDataRegistration(5, viewModelErrorText);


                        if (viewModelErrorText != null) {
                            // read viewModel.getErrorText.getValue()
                            viewModelErrorTextAndroidxLifecycleLiveDataValue = viewModelErrorText.getValue();
                        }
            }
        }
        // gradients depend on content visibility only when showGradient is true
        if ((dirtyFlags & 0x200L) != 0) {

                // Reached only when showGradient was true in this pass; reading isContentVisible
                // here means a pass where only showGradient changed still has the current content
                // value.
                if (viewModel != null) {
                    // read viewModel.isContentVisible
                    viewModelIsContentVisible = viewModel.isContentVisible();
                }
                // Re-registering the same LiveData in slot 0 keeps the existing observer.
                updateLiveDataRegistration(0, viewModelIsContentVisible);


                if (viewModelIsContentVisible != null) {
                    // read viewModel.isContentVisible.getValue()
                    viewModelIsContentVisibleAndroidxLifecycleLiveDataValue = viewModelIsContentVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible.getValue())
                viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContentVisibleAndroidxLifecycleLiveDataValue);
                // Copies the unboxed value used by both gradient views below.
                viewModelIsContentVisibleGetValue = viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean;
        }
        // 0xc3 runs whenever showGradient was evaluated, so exactly one of 0x100 and 0x200 is set
        // here.
        if ((dirtyFlags & 0xc3L) != 0) {

            // Both gradients get showGradient AND isContentVisible: showGradient true with content
            // hidden gives false, and showGradient false gives false whatever the content state.
            BindingAdaptersKt.setVisibleOrGone(this.settingsPageBottomGradient, (((dirtyFlags & 0x200L) != 0) ? viewModelIsContentVisibleGetValue : false));
            BindingAdaptersKt.setVisibleOrGone(this.settingsPageTopGradient, (((dirtyFlags & 0x200L) != 0) ? viewModelIsContentVisibleGetValue : false));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Header and list share the isContentVisible value.
            BindingAdaptersKt.setVisibleOrGone(this.settingsPageHeaderTextView, viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean);
            BindingAdaptersKt.setVisibleOrGone(this.settingsPageList, viewModelIsContentVisibleAndroidxLifecycleLiveDataValueBoolean);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Driven by isErrorVisible alone, independent of the content views.
            BindingAdaptersKt.setVisibleOrGone(this.errorTextView, viewModelIsErrorVisibleAndroidxLifecycleLiveDataValueBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Sets the header text from headerText's value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsPageHeaderTextView, viewModelHeaderTextAndroidxLifecycleLiveDataValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Sets the error text from errorText's value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelErrorTextAndroidxLifecycleLiveDataValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The progress view follows showProgress alone, so it can show at the same time as
            // content or error.
            BindingAdaptersKt.setVisibleOrGone(this.progressLoadingView, viewModelShowProgressAndroidxLifecycleLiveDataValueBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isContentVisible
        flag 1 (0x2L): viewModel.getShowGradient
        flag 2 (0x4L): viewModel.getShowProgress
        flag 3 (0x8L): viewModel.getHeaderText
        flag 4 (0x10L): viewModel.isErrorVisible
        flag 5 (0x20L): viewModel.getErrorText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.getShowGradient.getValue() is false
        flag 9 (0x200L): viewModel.getShowGradient.getValue() is true
    flag mapping end*/
}
