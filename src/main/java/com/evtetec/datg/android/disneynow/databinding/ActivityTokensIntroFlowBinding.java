/*
 * Typed view binding for the tokens intro flow layout: it exposes the root constraint layout, the
 * got-it button, the Lottie animation view and the skip text view, and holds the view model a
 * concrete subclass binds to them. The static inflate and bind methods all funnel into
 * ViewDataBinding with the activity_tokens_intro_flow layout id, using the default binding
 * component when none is given.
 */
package com.evtetec.datg.android.disneynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.datg.android.disneynow.R;
import com.evtetec.datg.android.disneynow.profile.rewards.introflow.ProfileTokensIntroFlowViewModel;

public abstract class ActivityTokensIntroFlowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tokensIntroFlow;

  @NonNull
  public final Button tokensIntroFlowGotItButton;

  @NonNull
  public final LottieAnimationView tokensIntroFlowLottie;

  @NonNull
  public final TextView tokensIntroFlowSkipButton;

  /**
   * Written only by subclasses in setViewModel; null until a view model is set, and getViewModel
   * returns it as is.
   */
  protected ProfileTokensIntroFlowViewModel mViewModel;

  protected ActivityTokensIntroFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout tokensIntroFlow, Button tokensIntroFlowGotItButton,
      LottieAnimationView tokensIntroFlowLottie, TextView tokensIntroFlowSkipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tokensIntroFlow = tokensIntroFlow;
    this.tokensIntroFlowGotItButton = tokensIntroFlowGotItButton;
    this.tokensIntroFlowLottie = tokensIntroFlowLottie;
    this.tokensIntroFlowSkipButton = tokensIntroFlowSkipButton;
  }

  /**
   * Left to the subclass, which must also mark the bindings dirty so the new model's values reach
   * the views.
   */
  public abstract void setViewModel(@Nullable ProfileTokensIntroFlowViewModel viewModel);

  @Nullable
  public ProfileTokensIntroFlowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTokensIntroFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTokensIntroFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTokensIntroFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTokensIntroFlowBinding>inflateInternal(inflater, R.layout.activity_tokens_intro_flow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTokensIntroFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityTokensIntroFlowBinding>inflateInternal(inflater, R.layout.activity_tokens_intro_flow, null, false, component);
  }

  public static ActivityTokensIntroFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTokensIntroFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for the layout id and casts it; the view must be the root of
    // activity_tokens_intro_flow.
    return (ActivityTokensIntroFlowBinding)bind(component, view, R.layout.activity_tokens_intro_flow);
  }
}
