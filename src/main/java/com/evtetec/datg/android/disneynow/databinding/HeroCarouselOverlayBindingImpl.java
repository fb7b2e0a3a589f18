/*
 * Concrete binding that pushes a CarouselOverlayViewModel's title, subtitle, their visibilities
 * and the indicator's position, count and visibility onto the overlay views. Changes arrive
 * through setViewModel or, once the model is registered in observable slot 0, through
 * onFieldChange. Both paths only OR bits into mDirtyFlags under the instance lock and ask for a
 * rebind. executeBindings later swaps the flags to zero and calls only the getters whose masks
 * meet the captured bits. It then calls the matching adapters. invalidateAll sets bit 0x100, which
 * every mask contains, so it forces all six view updates.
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

public class HeroCarouselOverlayBindingImpl extends HeroCarouselOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 4 to 10 of the bindings array. Slots 0 to 3 hold the root, title,
        // subtitle and indicator, which carry data and are found by their layout tags instead.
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

    public HeroCarouselOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 11 views, slots 0 to 10, from root before delegating, so the private
        // constructor's casts see a filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeroCarouselOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, only the view model in slot 0. Each cast
        // assumes the slot recorded above; for example, bindings[10] is the CTA ImageView.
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
        // Tags on the four data-bound views only served to locate them, so they are cleared once
        // the references are captured.
        this.carouselOverlayIndicator.setTag(null);
        this.carouselOverlaySubtitleTextView.setTag(null);
        this.carouselOverlayTitleTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules a full first pass so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x100, which lies in every mask of
                // executeBindings and so refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means executeBindings still
            // has work.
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
            // A non-null object of another type throws ClassCastException here.
            setViewModel((CarouselOverlayViewModel) variable);
        }
        else {
            // Returning false for any other id tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarouselOverlayViewModel ViewModel) {
        // Moves the change listener from the previous model to this one, so later property changes
        // arrive in onFieldChange as slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model re-reads all getters. With null, the views
            // get null text, false visibility and 0 for position and count.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own viewModel property are told first, then the rebind is
        // requested.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarouselOverlayViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated ids of the view model's bindable properties
    private boolean onChangeViewModel(CarouselOverlayViewModel ViewModel, int fieldId) {
        // fieldId 0 is treated like a new model: bit 0x1, found in every mask, so every getter is
        // re-read.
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
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown field ids return false, telling the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Captures and clears the flags in one locked step. Bits set while this pass runs stay in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once outside the lock. The locals below default to null, false and 0,
        // so a null model still pushes defined values.
        CarouselOverlayViewModel viewModel = mViewModel;
        java.lang.String viewModelContentSubtitle = null;
        java.lang.String viewModelContentTitle = null;
        boolean viewModelContentTitleVisibility = false;
        boolean viewModelContentSubtitleVisibility = false;
        int viewModelCurrentIndicatorPosition = 0;
        int viewModelIndicatorCount = 0;
        boolean viewModelIndicatorVisibility = false;

        // 0x1ff is the union of all nine bits and gates only the getter reads, not the adapter
        // calls below.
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

                    // Position and count are read together because setIndicatorState takes both;
                    // flags of 0x40 alone still refresh both.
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
        // Each adapter call reuses its getter's mask, so a view is touched only when its own value
        // was read in this pass.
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
        // For example, after invalidateAll (0x100) with a null model, the title receives null text
        // here and false visibility below.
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
