/*
 * Keeps the hero carousel overlay's two arrow images and its indicator in step with a
 * carousel.OverlayViewModel. setViewModel and the view model's property callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then refreshes only the views whose masks match. Each mask is a union of the bits
 * named in the flag mapping at the end of the class. invalidateAll sets bit 6, which every mask
 * includes, so it forces a full refresh.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;
import com.evtetec.datg.android.disney.ott.BR;
import com.evtetec.datg.android.disney.ott.R;


public class HeroCarouselOverlayBindingImpl extends HeroCarouselOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three guideline ids to slots 4, 5 and 6 of the bindings array so mapBindings can
     * find them by id; they carry no bound values and are only handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertGuidelineStart, 4);
        sViewsWithIds.put(R.id.vertGuidelineEnd, 5);
        sViewsWithIds.put(R.id.horizGuidelineBottom, 6);
    }

    public HeroCarouselOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has seven slots: 0 to 3 hold the tagged content, indicator and arrow
        // views, and 4 to 6 hold the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeroCarouselOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, which setViewModel registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.carouselArrowLeft.setTag(null);
        this.carouselArrowRight.setTag(null);
        this.carouselOverlayIndicator.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views reflect the starting view model even while
        // it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 6 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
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
        // Any id other than the viewModel variable's is rejected and reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((carousel.OverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(carousel.OverlayViewModel ViewModel) {
        // Makes this binding observe the view model as local field 0, replacing any earlier
        // registration, so its property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask, so a new view model refreshes the arrows, the indicator
            // visibility and the indicator state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((carousel.OverlayViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id sets its own bit and returns true, which asks for a rebind; an
     * unknown id returns false and schedules nothing. For example, indicatorSelectedIndex sets
     * 0x4, which only the 0x47 mask contains, so only the indicator state is pushed again.
     */
    private boolean onChangeViewModel(carousel.OverlayViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.indicatorCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.indicatorSelectedIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.indicatorVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.leftArrowVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.rightArrowVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock means a change that lands during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model is null: both arrows and the indicator get
        // false, and the indicator state gets position 0 and count 0.
        boolean viewModelIndicatorVisible = false;
        int viewModelIndicatorPosition = 0;
        int viewModelIndicatorCount = 0;
        boolean viewModelLeftArrowVisible = false;
        boolean viewModelRightArrowVisible = false;
        carousel.OverlayViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is bits 0 (viewModel), 4 (leftArrowVisible) and 6 (invalidateAll).
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftArrowVisible
                        viewModelLeftArrowVisible = viewModel.isLeftArrowVisible();
                    }
            }
            // 0x47 joins bits 0, 1, 2 and 6, so a change to either the count or the selected index
            // rereads both values, because setIndicatorState takes them together.
            if ((dirtyFlags & 0x47L) != 0) {

                    if (viewModel != null) {
                        // read the indicator position and count
                        viewModelIndicatorPosition = viewModel.getIndicatorPosition();
                        viewModelIndicatorCount = viewModel.getIndicatorCount();
                    }

                }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightArrowVisible
                        viewModelRightArrowVisible = viewModel.isRightArrowVisible();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.indicatorVisible
                        viewModelIndicatorVisible = viewModel.isIndicatorVisible();
                    }
            }
        }
        // Tracing a lone rightArrowVisible change: dirtyFlags is 0x20, which meets 0x61 but not
        // 0x51, 0x49 or 0x47, so only the right arrow is updated.
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselArrowLeft, viewModelLeftArrowVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselArrowRight, viewModelRightArrowVisible);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayIndicator, viewModelIndicatorVisible);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            indicator.IndicatorBindingAdapter.setIndicatorState(this.carouselOverlayIndicator, viewModelIndicatorPosition, viewModelIndicatorCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel indicator state
        flag 2 (0x4L): viewModel indicator state
        flag 3 (0x8L): viewModel.indicatorVisible
        flag 4 (0x10L): viewModel.leftArrowVisible
        flag 5 (0x20L): viewModel.rightArrowVisible
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
