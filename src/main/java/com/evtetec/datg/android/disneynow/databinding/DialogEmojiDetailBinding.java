/*
 * Abstract binding for the emoji detail dialog layout. It exposes the layout's two buttons, prompt
 * image and three text views as final fields. It also holds the view model and delegate variables,
 * whose setters are left to a concrete subclass. The static inflate and bind overloads resolve the
 * default binding component and then go through ViewDataBinding to create or attach a binding for
 * R.layout.dialog_emoji_detail.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModel;
import com.evtetec.datg.android.disneynow.R;
import com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailViewDelegate;

public abstract class DialogEmojiDetailBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final ImageView promptImageView;

  public final Button secondaryButton;

  public final TextView textBody;

  public final TextView textShowTitle;

  public final TextView textTitle;

  /**
   * Set only through the subclass's setViewModel and setDelegate. The getters return null until
   * those setters have run.
   */
  protected EmojiDetailViewModel mViewModel;

  protected EmojiDetailViewDelegate mDelegate;

  protected DialogEmojiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, ImageView promptImageView, Button secondaryButton, TextView textBody,
      TextView textShowTitle, TextView textTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.promptImageView = promptImageView;
    this.secondaryButton = secondaryButton;
    this.textBody = textBody;
    this.textShowTitle = textShowTitle;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(EmojiDetailViewModel viewModel);

  public EmojiDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDelegate(EmojiDetailViewDelegate delegate);

  public EmojiDetailViewDelegate getDelegate() {
    return mDelegate;
  }

  public static DialogEmojiDetailBinding inflate(LayoutInflater inflater) {
    // The overloads without a component use DataBindingUtil's default component and forward to the
    // deprecated overloads that take one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEmojiDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmojiDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dialog_emoji_detail; root and attachToRoot have the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<DialogEmojiDetailBinding>inflateInternal(inflater, R.layout.dialog_emoji_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogEmojiDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogEmojiDetailBinding>inflateInternal(inflater, R.layout.dialog_emoji_detail, null, false, component);
  }

  public static DialogEmojiDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmojiDetailBinding bind(View view, Object component) {
    // Expects view to be the root of an inflated dialog_emoji_detail layout, and casts the result
    // to this type.
    return (DialogEmojiDetailBinding)bind(component, view, R.layout.dialog_emoji_detail);
  }
}
