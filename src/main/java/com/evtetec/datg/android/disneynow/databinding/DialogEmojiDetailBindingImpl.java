/*
 * Binds an emoji detail dialog (a root FrameLayout holding a title, a show title, an image, body
 * text and two buttons) to a view model that exposes eight LiveData values, and to a delegate that
 * receives the button clicks. Setters and LiveData callbacks only set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes a snapshot of those bits and touches only
 * the views whose bits are set. Bits 0x1 to 0x80 track the eight LiveData slots, 0x100 the view
 * model, 0x200 the delegate and 0x400 a full invalidation. Two reusable listener objects forward
 * clicks to whichever delegate was bound last.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evtetec.datg.android.disneynow.R;

import com.evtetec.datg.android.disney.common.adapter.BindingAdaptersKt;

/**
 * The views it writes to and the mViewModel and mDelegate fields come from
 * DialogEmojiDetailBinding; this class adds the root view, the listener caches and the dirty-bit
 * logic.
 */
public class DialogEmojiDetailBindingImpl extends DialogEmojiDetailBinding  {

    /**
     * Both are null, so the layout has no included layouts and mapBindings is given no extra views
     * to locate by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    private OnClickListenerImpl mDelegateOnPositiveButtonClickAndroidViewViewOnClickListener;
    /**
     * Listener caches are created on the first pass that has a delegate and are reused afterwards;
     * each holds the current delegate and is attached to one button.
     */
    private OnClickListenerImpl1 mDelegateOnNegativeButtonClickAndroidViewViewOnClickListener;

    /**
     * mapBindings collects the seven bound views of root into an array indexed 0 to 6, which the
     * private constructor unpacks.
     */
    public DialogEmojiDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogEmojiDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData observation slots, matching localFieldId 0 to 7 in
        // onFieldChange; the casts place array slots 5, 3, 6, 4, 2 and 1 into primaryButton,
        // promptImageView, secondaryButton, textBody, textShowTitle and textTitle.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag on each view now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.promptImageView.setTag(null);
        this.secondaryButton.setTag(null);
        this.textBody.setTag(null);
        this.textShowTitle.setTag(null);
        this.textTitle.setTag(null);
        // Links root back to this binding so that later lookups on the view return it.
        setRootTag(root);
        // Must run last, because it replaces the all-ones initial value of mDirtyFlags with only
        // the full-invalidation bit and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets only bit 0x400, which every mask in executeBindings includes, so the next pass re-reads
     * all view model values and re-attaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a rebind has been requested but executeBindings has
     * not yet consumed the flags.
     */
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
     * Generic setter used by layout-variable lookups: 55 selects the view model and 13 the
     * delegate, the same ids each setter passes to notifyPropertyChanged. Any other id returns
     * false so the caller knows this layout has no such variable; a value of the wrong type fails
     * the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setViewModel((com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModel) variable);
        }
        else if (13 == variableId) {
            setDelegate((com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x100, so the next pass re-reads and re-registers all
     * eight LiveData values but leaves the click listeners alone. A null view model leaves every
     * text null and both visibility flags false.
     */
    public void setViewModel(@Nullable com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Stores the delegate and sets bit 0x200, which only the listener blocks react to, so texts
     * and the image are not rebound.
     */
    public void setDelegate(@Nullable com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate Delegate) {
        this.mDelegate = Delegate;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration in executeBindings: slot 0 is bodyText, 1 showName, and so on
     * through 7 isBodyTextVisible. A true result marks that a rebind is needed; unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBodyText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNegativeButtonText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmojiName((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelImageUrl((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowNameVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPositiveButtonText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsBodyTextVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets the one dirty bit of its slot (slot n gets 1 shifted left n) when
     * fieldId is 0, the value-change id LiveData observers report. For any other fieldId it
     * returns false and nothing is rebound.
     */
    private boolean onChangeViewModelBodyText(LiveData<String> ViewModelBodyText, int fieldId) {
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
    private boolean onChangeViewModelShowName(LiveData<String> ViewModelShowName, int fieldId) {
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
    private boolean onChangeViewModelNegativeButtonText(LiveData<String> ViewModelNegativeButtonText, int fieldId) {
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
    private boolean onChangeViewModelEmojiName(LiveData<String> ViewModelEmojiName, int fieldId) {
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
    private boolean onChangeViewModelImageUrl(LiveData<String> ViewModelImageUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsShowNameVisible(LiveData<Boolean> ViewModelIsShowNameVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPositiveButtonText(LiveData<String> ViewModelPositiveButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsBodyTextVisible(LiveData<Boolean> ViewModelIsBodyTextVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives mid-pass sets a fresh
     * bit and triggers another pass instead of being lost. Each LiveData block runs when its own
     * bit, the view model bit 0x100 or the invalidate bit 0x400 is set. For example, a bodyText
     * change sets 0x1: 0x1 & 0x501 is non-zero while 0x1 & 0x502 is zero, so only the body text is
     * re-read and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowNameGetValue = null;
        java.lang.Boolean viewModelIsShowNameVisibleGetValue = null;
        boolean viewModelIsShowNameVisibleSafeUnbox = false;
        java.lang.String viewModelNegativeButtonTextGetValue = null;
        com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelBodyTextGetValue = null;
        java.lang.Boolean viewModelIsBodyTextVisibleGetValue = null;
        boolean viewModelIsBodyTextVisibleSafeUnbox = false;
        com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate delegate = mDelegate;
        OnClickListenerImpl delegateOnPositiveButtonClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 delegateOnNegativeButtonClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShowName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPositiveButtonText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsShowNameVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmojiName = null;
        java.lang.String viewModelPositiveButtonTextGetValue = null;
        java.lang.String viewModelEmojiNameGetValue = null;
        java.lang.String viewModelImageUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBodyText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNegativeButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBodyTextVisible = null;

        // 0x5ff covers all eight LiveData bits plus 0x100 and 0x400, so a delegate-only change
        // (0x200) skips the view model reads entirely.
        if ((dirtyFlags & 0x5ffL) != 0) {


            if ((dirtyFlags & 0x501L) != 0) {
                    // read viewModel.bodyText
                    viewModelBodyText = viewModel != null ? viewModel.getBodyText() : null;
                    // Re-points slot 0 at the current LiveData, so replacing the view model stops
                    // observing the old one; with a null view model the slot is emptied.
                    updateLiveDataRegistration(0, viewModelBodyText);


                    // A null view model or LiveData leaves the text null instead of throwing.
                    if (viewModelBodyText != null) {
                        // read viewModel.bodyText.getValue()
                        viewModelBodyTextGetValue = viewModelBodyText.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                    // read viewModel.showName
                    viewModelShowName = viewModel != null ? viewModel.getShowName() : null;
                    updateLiveDataRegistration(1, viewModelShowName);


                    if (viewModelShowName != null) {
                        // read viewModel.showName.getValue()
                        viewModelShowNameGetValue = viewModelShowName.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    // read viewModel.negativeButtonText
                    viewModelNegativeButtonText = viewModel != null ? viewModel.getNegativeButtonText() : null;
                    updateLiveDataRegistration(2, viewModelNegativeButtonText);


                    if (viewModelNegativeButtonText != null) {
                        // read viewModel.negativeButtonText.getValue()
                        viewModelNegativeButtonTextGetValue = viewModelNegativeButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    // read viewModel.emojiName
                    viewModelEmojiName = viewModel != null ? viewModel.getEmojiName() : null;
                    updateLiveDataRegistration(3, viewModelEmojiName);


                    if (viewModelEmojiName != null) {
                        // read viewModel.emojiName.getValue()
                        viewModelEmojiNameGetValue = viewModelEmojiName.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                    updateLiveDataRegistration(4, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or value is
            // passed to setVisibleOrGone as false.
            if ((dirtyFlags & 0x520L) != 0) {
                    // read viewModel.isShowNameVisible
                    viewModelIsShowNameVisible = viewModel != null ? viewModel.isShowNameVisible() : null;
                    updateLiveDataRegistration(5, viewModelIsShowNameVisible);


                    if (viewModelIsShowNameVisible != null) {
                        // read viewModel.isShowNameVisible.getValue()
                        viewModelIsShowNameVisibleGetValue = viewModelIsShowNameVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isShowNameVisible.getValue())
                    viewModelIsShowNameVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowNameVisibleGetValue);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    // read viewModel.positiveButtonText
                    viewModelPositiveButtonText = viewModel != null ? viewModel.getPositiveButtonText() : null;
                    updateLiveDataRegistration(6, viewModelPositiveButtonText);


                    if (viewModelPositiveButtonText != null) {
                        // read viewModel.positiveButtonText.getValue()
                        viewModelPositiveButtonTextGetValue = viewModelPositiveButtonText.getValue();
                    }
            }
            // Follows the same null-to-false rule as isShowNameVisible, here for textBody.
            if ((dirtyFlags & 0x580L) != 0) {
                    // read viewModel.isBodyTextVisible
                    viewModelIsBodyTextVisible = viewModel != null ? viewModel.isBodyTextVisible() : null;
                    updateLiveDataRegistration(7, viewModelIsBodyTextVisible);


                    if (viewModelIsBodyTextVisible != null) {
                        // read viewModel.isBodyTextVisible.getValue()
                        viewModelIsBodyTextVisibleGetValue = viewModelIsBodyTextVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isBodyTextVisible.getValue())
                    viewModelIsBodyTextVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBodyTextVisibleGetValue);
            }
        }
        // Listener objects are built lazily and reused across passes, and setValue swaps only
        // their delegate. With a null delegate both locals stay null, so the next block removes
        // the click listeners instead of keeping the old delegate.
        if ((dirtyFlags & 0x600L) != 0) {
            if (delegate != null) {
                // read delegate::onPositiveButtonClick
                mDelegateOnPositiveButtonClickAndroidViewViewOnClickListener = (mDelegateOnPositiveButtonClickAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mDelegateOnPositiveButtonClickAndroidViewViewOnClickListener;
                delegateOnPositiveButtonClickAndroidViewViewOnClickListener = mDelegateOnPositiveButtonClickAndroidViewViewOnClickListener.setValue(delegate);
                // read delegate::onNegativeButtonClick
                mDelegateOnNegativeButtonClickAndroidViewViewOnClickListener = (mDelegateOnNegativeButtonClickAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl1() : mDelegateOnNegativeButtonClickAndroidViewViewOnClickListener;
                delegateOnNegativeButtonClickAndroidViewViewOnClickListener = mDelegateOnNegativeButtonClickAndroidViewViewOnClickListener.setValue(delegate);
            }
        }
        // Runs on a delegate change or a full invalidation; the primary button forwards to
        // onPositiveButtonClick and the secondary button to onNegativeButtonClick.
        if ((dirtyFlags & 0x600L) != 0) {
            this.primaryButton.setOnClickListener(delegateOnPositiveButtonClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(delegateOnNegativeButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelPositiveButtonTextGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // Passes the image URL, null as the third argument and the avatar background drawable
            // as the fourth to the shared loadImage adapter; the drawable is looked up again on
            // every pass that reaches here.
            BindingAdaptersKt.loadImage(this.promptImageView, viewModelImageUrlGetValue, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.promptImageView.getContext(), R.drawable.emoji_detail_avatar_background));
        }
        if ((dirtyFlags & 0x504L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelNegativeButtonTextGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, viewModelBodyTextGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            // setVisibleOrGone receives false whenever the view model or its LiveData is null.
            BindingAdaptersKt.setVisibleOrGone(this.textBody, viewModelIsBodyTextVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textShowTitle, viewModelShowNameGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.textShowTitle, viewModelIsShowNameVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelEmojiNameGetValue);
        }
    }
    /**
     * Click forwarder for primaryButton. setValue returns null for a null delegate, so the binding
     * attaches no listener; otherwise it returns itself, which lets one instance be reused across
     * delegate changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate value;
        public OnClickListenerImpl setValue(com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null delegate, so value is set
            // whenever this listener is attached.
            this.value.onPositiveButtonClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, but is attached to secondaryButton and
     * forwards to onNegativeButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate value;
        public OnClickListenerImpl1 setValue(com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNegativeButtonClick(arg0); 
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
