/*
 * Declares the views of the on_now_fragment layout and the OnNowShowsViewModel slot that a
 * concrete binding fills. The constructor only stores the views it is handed. The static inflate
 * and bind methods create a binding for that layout or attach one to an existing view, and the
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.evtetec.datg.android.disney.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsViewModel;

public abstract class OnNowFragmentBinding extends ViewDataBinding {
  public final TextView errorTextView;

  public final TextView messageTextView;

  public final RecyclerView onNowChannelsRecyclerView;

  public final LottieAnimationView progressLoadingView;

  public final TextView tilesErrorHeader;

  public final TextView titleTextView;

  /**
   * Only subclasses assign this, in setViewModel; getViewModel just returns it.
   */
  protected OnNowShowsViewModel mViewModel;

  protected OnNowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTextView, TextView messageTextView, RecyclerView onNowChannelsRecyclerView,
      LottieAnimationView progressLoadingView, TextView tilesErrorHeader, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTextView = errorTextView;
    this.messageTextView = messageTextView;
    this.onNowChannelsRecyclerView = onNowChannelsRecyclerView;
    this.progressLoadingView = progressLoadingView;
    this.tilesErrorHeader = tilesErrorHeader;
    this.titleTextView = titleTextView;
  }

  /**
   * OnNowFragmentBindingImpl stores the view model here and schedules a rebind.
   */
  public abstract void setViewModel(OnNowShowsViewModel viewModel);

  public OnNowShowsViewModel getViewModel() {
    return mViewModel;
  }

  public static OnNowFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnNowFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OnNowFragmentBinding>inflateInternal(inflater, R.layout.on_now_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  public static OnNowFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnNowFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<OnNowFragmentBinding>inflateInternal(inflater, R.layout.on_now_fragment, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static OnNowFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnNowFragmentBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from R.layout.on_now_fragment.
    return (OnNowFragmentBinding)bind(component, view, R.layout.on_now_fragment);
  }
}
