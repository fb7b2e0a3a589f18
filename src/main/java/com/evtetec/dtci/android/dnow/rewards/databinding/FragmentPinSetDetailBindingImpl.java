/*
 * Keeps the pin set detail views in step with a PinSetDetailViewModel and a PinSetPageTransformer.
 * Five dirty bits drive executeBindings: bit 0 is the pinSetName LiveData, bit 1 the pageScale
 * LiveData, bit 2 the view model, bit 3 the transformer and bit 4 a full refresh. The name sets
 * the title text, the scale sets the same title's alpha, and the transformer is handed to the
 * ViewPager. The back button is only exposed and is never bound.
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

import pinsetui.PinSetPageTransformer;
import pinsetviewmodel.PinSetDetailViewModel;
import rewardscore.R;

/**
 * Binds the set's name, fading it as the pager leaves the middle page, and sets the pages'
 * transformer on the pager.
 */
public class FragmentPinSetDetailBindingImpl extends FragmentPinSetDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The back button carries an id but no binding, so mapBindings finds it by id and puts it
        // at index 3; indexes 1 and 2 are the name and the pager.
        sViewsWithIds.put(R.id.backButton, 3);
    }

    public FragmentPinSetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPinSetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: the set's name (0) and the pager's scale (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        ((android.view.ViewGroup) bindings[0]).setTag(null);
        this.pinSetDetailName.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone; each of the three masks in executeBindings includes it, so a full
                // refresh rebinds the name, the alpha and the transformer.
                mDirtyFlags = 0x10L;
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
            setViewModel((PinSetDetailViewModel) variable);
        }
        else if (BR.transformer == variableId) {
            setPageTransformer((PinSetPageTransformer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PinSetDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in the name and scale masks but not the transformer's, so a new view model
            // leaves the pager's transformer alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setPageTransformer(@Nullable PinSetPageTransformer PageTransformer) {
        this.mPageTransformer = PageTransformer;
        synchronized(this) {
            // Bit 3 appears only in the 0x18 mask, so a new transformer does not re-read either
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.transformer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 exist; a whole-object change on either one sets its own bit.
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
        PinSetDetailViewModel viewModel = mViewModel;
        PinSetPageTransformer pageTransformer = mPageTransformer;
        String viewModelPinSetNameGetValue = null;
        Float viewModelPageScaleGetValue = null;

        // 0x15 is bits 0, 2 and 4: a name change, a new view model or a full refresh.
        if ((dirtyFlags & 0x15L) != 0) {
            // read viewModel.pinSetName
            LiveData<String> viewModelPinSetName = viewModel != null ? viewModel.getPinSetName() : null;
            updateLiveDataRegistration(0, viewModelPinSetName);
            if (viewModelPinSetName != null) {
                viewModelPinSetNameGetValue = viewModelPinSetName.getValue();
            }
        }
        // 0x16 is bits 1, 2 and 4: a scale change, a new view model or a full refresh.
        if ((dirtyFlags & 0x16L) != 0) {
            // read viewModel.pageScale
            LiveData<Float> viewModelPageScale = viewModel != null ? viewModel.getPageScale() : null;
            updateLiveDataRegistration(1, viewModelPageScale);
            if (viewModelPageScale != null) {
                viewModelPageScaleGetValue = viewModelPageScale.getValue();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.pinSetDetailName, viewModelPinSetNameGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0 && viewModelPageScaleGetValue != null) {
            // The scale is used directly as opacity: 0.5 draws the name at half opacity, and a
            // null scale keeps the last alpha.
            this.pinSetDetailName.setAlpha(viewModelPageScaleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The false argument asks the pager to draw pages in their normal order rather than
            // reversed.
            this.viewPager.setPageTransformer(false, pageTransformer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
