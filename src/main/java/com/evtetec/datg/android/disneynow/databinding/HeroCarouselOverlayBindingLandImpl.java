/*
 * Binds hero_carousel_overlay the same way HeroCarouselOverlayBindingImpl does, with the same view
 * slots, observable registration, dirty bits, masks and adapter calls. setViewModel and
 * onFieldChange only mark bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and zeroes those bits, calls just the getters selected by its masks,
 * and hands the values to the text, visibility and indicator adapters. Bit 0x100, set by
 * invalidateAll, matches every mask and forces a complete refresh.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disneynow.R;

import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;
import carousel.CarouselOverlayViewModel;
import indicator.IndicatorBindingAdapter;

public class HeroCarouselOverlayBindingLandImpl extends HeroCarouselOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without data expressions are looked up by id, into slots 4 to 10. The root
        // and three data-bound views occupy slots 0 to 3 and are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vertGuidelineStart, 4);
        sViewsWithIds.put(R.id.vertGuidelineEnd, 5);
        sViewsWithIds.put(R.id.horizGuidelineBottom, 6);
        sViewsWithIds.put(R.id.loadingBackground, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.carouselPageGradient, 9);
        sViewsWithIds.put(com.evtetec.datg.videoplatforms.android.watchdc.R.id.carouselOverlayCtaButton, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeroCarouselOverlayBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are scanned from root before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeroCarouselOverlayBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model, uses slot 0. Each cast relies on the slot
        // assignment above; for example, bindings[3] is the IndicatorView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // These tags were only markers for locating the views and are removed after capture.
        this.carouselOverlayIndicator.setTag(null);
        this.carouselOverlaySubtitleTextView.setTag(null);
        this.carouselOverlayTitleTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Ensures the first executeBindings pass writes every view, whether or not a model has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x100, the bit shared by all masks, so the next pass
                // updates all six targets.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this reports pending work until the first
            // pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the generated id of the viewModel variable
        if (55 == variableId) {
            // Casting fails with ClassCastException if a non-null object of the wrong type is
            // passed.
            setViewModel((CarouselOverlayViewModel) variable);
        }
        else {
            // Any id other than 55 is rejected, and the caller learns this from the false return.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarouselOverlayViewModel ViewModel) {
        // Unhooks the old model and hooks this one into slot 0, so its property callbacks reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask, so swapping models re-reads every getter. A null
            // model yields null strings, false flags and zero indicator values.
            mDirtyFlags |= 0x1L;
        }
        // Announces the viewModel change to observers of this binding before scheduling the
        // rebind.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarouselOverlayViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated ids of the view model's bindable properties
    private boolean onChangeViewModel(CarouselOverlayViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the same 0x1 bit as a model swap, refreshing everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // fieldId 26 sets 0x80, matched only by mask 0x181, the indicator's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // A false return means the change affects nothing shown here, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock means a change that lands mid-pass sets
        // new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is captured once. The defaults below stand in when it is null, so adapters
        // never receive uninitialised values.
        CarouselOverlayViewModel viewModel = mViewModel;
        java.lang.String viewModelContentSubtitle = null;
        java.lang.String viewModelContentTitle = null;
        boolean viewModelContentTitleVisibility = false;
        boolean viewModelContentSubtitleVisibility = false;
        int viewModelCurrentIndicatorPosition = 0;
        int viewModelIndicatorCount = 0;
        boolean viewModelIndicatorVisibility = false;

        // The union of all nine bits gates only the reads, and each adapter call below checks its
        // own mask again.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getContentTitle()
                        viewModelContentTitle = viewModel.getContentTitle();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContentTitleVisibility()
                        viewModelContentTitleVisibility = viewModel.getContentTitleVisibility();
                    }
            }
            if ((dirtyFlags & 0x161L) != 0) {

                    // Read as a pair because the indicator adapter needs both values at once.
                    if (viewModel != null) {
                        // read viewModel.getCurrentIndicatorPosition() and viewModel.getIndicatorCount()
                        viewModelCurrentIndicatorPosition = viewModel.getCurrentIndicatorPosition();
                        viewModelIndicatorCount = viewModel.getIndicatorCount();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContentSubtitle()
                        viewModelContentSubtitle = viewModel.getContentSubtitle();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIndicatorVisibility()
                        viewModelIndicatorVisibility = viewModel.getIndicatorVisibility();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContentSubtitleVisibility()
                        viewModelContentSubtitleVisibility = viewModel.getContentSubtitleVisibility();
                    }
            }
        }
        // Masks here mirror the read masks above, so a view is updated exactly when its value was
        // fetched in this pass.
        if ((dirtyFlags & 0x181L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayIndicator, viewModelIndicatorVisibility);
        }
        if ((dirtyFlags & 0x161L) != 0) {

            IndicatorBindingAdapter.setIndicatorState(this.carouselOverlayIndicator, viewModelCurrentIndicatorPosition, viewModelIndicatorCount);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselOverlaySubtitleTextView, viewModelContentSubtitle);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlaySubtitleTextView, viewModelContentSubtitleVisibility);
        }
        // For example, with flags 0x2 only this title setText call runs among the six.
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselOverlayTitleTextView, viewModelContentTitle);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayTitleTextView, viewModelContentTitleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.contentTitle
        flag 2 (0x4L): viewModel.contentTitleVisibility
        flag 3 (0x8L): viewModel.contentSubtitle
        flag 4 (0x10L): viewModel.contentSubtitleVisibility
        flag 5 (0x20L), flag 6 (0x40L): viewModel.currentIndicatorPosition, viewModel.indicatorCount
        flag 7 (0x80L): viewModel.indicatorVisibility
        flag 8 (0x100L): null
    flag mapping end*/
}
