/*
 * Keeps the daily surprise views in step with DailySurpriseViewModel through a two-bit dirty mask:
 * 0x1 marks a new or changed view model, and 0x2 marks a full refresh. setViewModel and
 * onFieldChange set 0x1, and invalidateAll sets 0x2. executeBindings then clears the mask under
 * the lock, wires the click listeners on 0x2, and copies every property into its view on either
 * bit. Taps return through _internalCallbackOnClick, which maps source 1 to the primary handler
 * and source 2 to the secondary one.
 */
package com.evtetec.dtci.android.dnow.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtetec.dtci.android.dnow.rewards.BR;
import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseViewModel;
import com.evtetec.dtci.android.dnow.rewards.generated.callback.OnClickListener;

import rewardscore.R;

/**
 * Binds the daily surprise's observable view model to its views; any change of the view model
 * rebinds them all. The buttons call the view model through generated callbacks.
 */
public class ActivityDailySurpriseBindingImpl extends ActivityDailySurpriseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the animation view is found by id, in slot 8, because no expression binds it; the
        // root and the seven bound views take slots 0 to 7.
        sViewsWithIds.put(R.id.lottieAnimationView, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityDailySurpriseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts the slots in this order: 1 title, 2 message, 3 reward, 4
        // error, 5 progress, 6 primary button, 7 secondary button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDailySurpriseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: the view model itself.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            );
        ((android.view.ViewGroup) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to find the bound views; setRootTag then marks the root
        // with this binding so the binding can be looked up from the view.
        this.dailySurpriseError.setTag(null);
        this.dailySurpriseMessage.setTag(null);
        this.dailySurprisePrimaryButton.setTag(null);
        this.dailySurpriseProgress.setTag(null);
        this.dailySurpriseReward.setTag(null);
        this.dailySurpriseSecondaryButton.setTag(null);
        this.dailySurpriseTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Only schedules the first pass; the views get no values until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting mask shrinks to the
                // full-refresh bit.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel (49) is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DailySurpriseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DailySurpriseViewModel ViewModel) {
        // Moves observation from the previous view model to this one, so its later property
        // changes reach onFieldChange as slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model and the property id is ignored, so a rewardText change marks
        // the same bit as a titleText change. Returning true lets the base class schedule a
        // rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives mid-pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailySurpriseViewModel viewModel = mViewModel;
        // Listeners are set only on a full refresh; they read mViewModel when clicked. They
        // come first, since setting one makes its button clickable again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dailySurprisePrimaryButton.setOnClickListener(mCallback1);
            this.dailySurpriseSecondaryButton.setOnClickListener(mCallback2);
        }
        // Trace: construction leaves 0x2 and setViewModel makes it 0x3, so the first pass wires
        // the listeners and fills the views. A later setLoading(false) yields just 0x1, so the
        // listeners stay and every view is rewritten, now showing the progress bar.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.dailySurpriseTitle, viewModel.getTitleText());
            TextViewBindingAdapter.setText(this.dailySurpriseMessage, viewModel.getMessageText());
            TextViewBindingAdapter.setText(this.dailySurpriseReward, viewModel.getRewardText());
            this.dailySurpriseReward.setVisibility(viewModel.getRewardVisible() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.dailySurpriseError, viewModel.getErrorMessage());
            this.dailySurpriseError.setVisibility(viewModel.getErrorVisible() ? View.VISIBLE : View.GONE);
            this.dailySurpriseProgress.setVisibility(viewModel.getProgressBarVisible() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.dailySurprisePrimaryButton, viewModel.getPrimaryCtaButtonText());
            // This is how setCtaEnabled(false) blocks taps on the primary button while its
            // listener stays set.
            this.dailySurprisePrimaryButton.setClickable(viewModel.getPrimaryCtaButtonClickable());
            TextViewBindingAdapter.setText(this.dailySurpriseSecondaryButton, viewModel.getSecondaryCtaButtonText());
            this.dailySurpriseSecondaryButton.setVisibility(viewModel.getSecondaryCtaButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DailySurpriseViewModel viewModel = mViewModel;
        // With no view model set, a tap does nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onPrimaryCta(callbackArg_0);
                break;
            }
            case 2: {
                viewModel.onSecondaryCta(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
