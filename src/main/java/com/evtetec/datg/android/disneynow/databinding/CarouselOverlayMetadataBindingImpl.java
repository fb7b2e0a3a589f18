/*
 * Binds a CarouselOverlayViewModel to an overlay layout's title, subtitle, call-to-action button,
 * network logo, page indicator and left and right arrows. The view model's property change events
 * arrive through onFieldChange and onChangeViewModel, which turn each property id into one bit in
 * mDirtyFlags. setViewModel and invalidateAll also set bits and then request a rebind.
 * executeBindings takes and clears the flags under the lock, reads only the view model values
 * whose bits are set, and then writes those values to the views. Bit 0x4000 (full invalidation)
 * and bit 0x1 (new view model) appear in every mask, so either one refreshes every view.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disneynow.R;
import com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView;

import carousel.CarouselOverlayViewModel;
import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;
import indicator.IndicatorBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CarouselOverlayMetadataBindingImpl extends CarouselOverlayMetadataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three guidelines have ids but no bound expressions, so they are placed in slots 8 to
        // 10 of the bindings array and then passed on to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
    }
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array; the superclass does not hold
     * it.
     */
    private final ConstraintLayout mboundView0;

    public CarouselOverlayMetadataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array: slot 0 is the root, slots 1 to 7 are the bound
        // views and slots 8 to 10 are the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CarouselOverlayMetadataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the view model is observed, as local field
        // 0. Each cast relies on its array slot matching the matching superclass constructor
        // parameter.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (IndicatorView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            );
        // Clears the tags that mapBindings used to find each view, so the views carry no leftover
        // binding tags.
        this.carouselOverlayCtaButton.setTag(null);
        this.carouselOverlayIndicator.setTag(null);
        this.carouselOverlayLeftArrow.setTag(null);
        this.carouselOverlayNetworkLogo.setTag(null);
        this.carouselOverlayRightArrow.setTag(null);
        this.carouselOverlaySubtitleTextView.setTag(null);
        this.carouselOverlayTitleTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds this
        // binding.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 is in every mask in executeBindings, so any bits
                // already pending are covered anyway.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. Before the constructor runs invalidateAll,
            // the field's all-ones starting value already counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 55 belongs to this layout, and it is routed to setViewModel. Any other
        // id returns false so the caller can tell the variable was not applied.
        if (55 == variableId) {
            setViewModel((CarouselOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarouselOverlayViewModel ViewModel) {
        // Moves the change listener at local field 0 from the previous view model to this one, so
        // its property events reach onFieldChange. Passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the view model re-reads every property on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that variable 55 changed, separately from the
        // rebind requested next.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered. Any other id returns false, and no rebind is
        // scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarouselOverlayViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed property id of the view model to its dirty flag bit.
    private boolean onChangeViewModel(CarouselOverlayViewModel ViewModel, int fieldId) {
        // Property id 0 means the whole object changed, so it sets 0x1, the bit shared by every
        // mask. Each later id sets one bit of its own. For example, id 50 sets 0x2, which only the
        // title mask 0x4003 contains, so only the title text is rewritten.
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
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Returning false for an unlisted property id means no bit is set and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleVisible = false;
        int viewModelCount = 0;
        int viewModelPosition = 0;
        java.lang.String viewModelCtaText = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelNetworkLogoUrl = null;
        boolean viewModelIndicatorVisible = false;
        boolean viewModelSubtitleVisible = false;
        boolean viewModelLeftArrowVisible = false;
        boolean viewModelRightArrowVisible = false;
        boolean viewModelRightArrowEnabled = false;
        boolean viewModelLeftArrowEnabled = false;
        // The field is read once, so every getter below runs against the same instance even if
        // setViewModel is called during the pass.
        CarouselOverlayViewModel viewModel = mViewModel;

        // 0x7fff covers all 15 bits, from 0x1 through 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {

                // 0x4003 is 0x4000 (full invalidation), 0x2 (title change) and 0x1 (new view
                // model).
                if ((dirtyFlags & 0x4003L) != 0) {
                        // With a null view model the locals keep their defaults: null text, false
                        // visibility and enabled flags, and zero counts.
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleVisible
                            viewModelTitleVisible = viewModel.isTitleVisible();
                        }
                }
                // 0x40a1 contains both 0x20 and 0x80, so count and position are always read
                // together. The indicator adapter takes both values in one call, so a change to
                // either one needs both.
                if ((dirtyFlags & 0x40a1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.getCount();
                            // read viewModel.position
                            viewModelPosition = viewModel.getPosition();
                        }
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ctaText
                            viewModelCtaText = viewModel.getCtaText();
                        }
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.networkLogoUrl
                            viewModelNetworkLogoUrl = viewModel.getNetworkLogoUrl();
                        }
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.indicatorVisible
                            viewModelIndicatorVisible = viewModel.isIndicatorVisible();
                        }
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitleVisible
                            viewModelSubtitleVisible = viewModel.isSubtitleVisible();
                        }
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.leftArrowVisible
                            viewModelLeftArrowVisible = viewModel.isLeftArrowVisible();
                        }
                }
                // 0x6001 pairs the right arrow visibility bit 0x2000 (property id 45) with the two
                // shared bits.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rightArrowVisible
                            viewModelRightArrowVisible = viewModel.isRightArrowVisible();
                        }
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rightArrowEnabled
                            viewModelRightArrowEnabled = viewModel.isRightArrowEnabled();
                        }
                }
                if ((dirtyFlags & 0x4401L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.leftArrowEnabled
                            viewModelLeftArrowEnabled = viewModel.isLeftArrowEnabled();
                        }
                }
        }
        // The write phase uses the same masks as the read phase, so a view is only written when
        // one of its own inputs, or one of the shared bits, is dirty.
        if ((dirtyFlags & 0x4101L) != 0) {

            TextViewBindingAdapter.setText(this.carouselOverlayCtaButton, viewModelCtaText);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayIndicator, viewModelIndicatorVisible);
        }
        if ((dirtyFlags & 0x40a1L) != 0) {

            // Position and count are passed together, which is why they share the 0x40a1 mask.
            IndicatorBindingAdapter.setIndicatorState(this.carouselOverlayIndicator, viewModelPosition, viewModelCount);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // Enabled state and visibility use separate bits (0x400 and 0x800), so one can change
            // without the other being rewritten.
            this.carouselOverlayLeftArrow.setEnabled(viewModelLeftArrowEnabled);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayLeftArrow, viewModelLeftArrowVisible);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            BindingAdaptersKt.loadImage(this.carouselOverlayNetworkLogo, viewModelNetworkLogoUrl, 0, 0);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.carouselOverlayRightArrow.setEnabled(viewModelRightArrowEnabled);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayRightArrow, viewModelRightArrowVisible);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            TextViewBindingAdapter.setText(this.carouselOverlaySubtitleTextView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlaySubtitleTextView, viewModelSubtitleVisible);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            TextViewBindingAdapter.setText(this.carouselOverlayTitleTextView, viewModelTitle);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.carouselOverlayTitleTextView, viewModelTitleVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
