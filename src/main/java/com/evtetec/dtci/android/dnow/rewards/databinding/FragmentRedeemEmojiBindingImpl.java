/*
 * Binds the redeem emoji layout. The public constructor has mapBindings fill an 11-slot array,
 * with the root in slot 0 and the views from sViewsWithIds in slots 1 to 10. The private
 * constructor then passes those views up to the base class. A dirty-flag word records what has
 * changed and is read and written only under this object's lock. setViewModel and invalidateAll
 * set bits in it and ask for a rebind, and executeBindings clears it.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.dtci.android.dnow.rewards.BR;
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RedeemEmojiViewModel;

import rewardscore.R;

/**
 * The redeem emoji screen has no bound values: this binding looks its views up, tags its root and
 * keeps the view model.
 */
public class FragmentRedeemEmojiBindingImpl extends FragmentRedeemEmojiBinding {

    /**
     * Null, as the layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.btnBack goes to
        // slot 1, which the constructor casts to FloatingActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnPrimary, 2);
        sViewsWithIds.put(R.id.btnSecondary, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.lottieAnimation, 6);
        sViewsWithIds.put(R.id.redeemEmojiTokenContainer, 7);
        sViewsWithIds.put(R.id.textMessage, 8);
        sViewsWithIds.put(R.id.textSubtitle, 9);
        sViewsWithIds.put(R.id.textTitle, 10);
    }

    public FragmentRedeemEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the root's slot 0 plus slots 1 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRedeemEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.evtetec.dtci.android.dnow.rewards.redeememoji.RewardsTokensAmountView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so a first pass is due even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit, which is apart from the 0x1 bit that setViewModel
                // uses. Plain assignment also drops any other pending bit.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass that ends in executeBindings rather than running it at
        // once.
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
        // Only the viewModel id is accepted, and any other id returns false. A non-null value that
        // is not a RedeemEmojiViewModel makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((RedeemEmojiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RedeemEmojiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending full-refresh bit, while adding the view model's own bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is all a pass does here. After it, hasPendingBindings reports
            // false until the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
