/*
 * Declares typed handles for the views of the new-user reward dialog layout and a bindable view
 * model, and leaves setViewmodel to a subclass. Each static inflate and bind overload resolves to
 * R.layout.new_user_reward_dialog_fragment. inflate builds a new view tree through
 * inflateInternal, while bind wraps a view that already exists. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated form that takes one.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

public abstract class NewUserRewardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boxIV;

  @NonNull
  public final ImageView coinIV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final TextView ctaTV;

  @NonNull
  public final FrameLayout fakeCoinsEntryLayout;

  /**
   * Held as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View maskIV;

  @NonNull
  public final TextView titleTV;

  /**
   * Stays null until a subclass setter assigns it; getViewmodel returns it as is.
   */
  @Bindable
  public NewUserRewardViewModel mViewmodel;

  /**
   * Subclasses pass views already found in the inflated tree; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields the binding tracks.
   */
  public NewUserRewardDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView boxIV, ImageView coinIV, TextView coinsBalanceTV,
      TextView contentTV, TextView countTV, TextView ctaTV, FrameLayout fakeCoinsEntryLayout,
      View maskIV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxIV = boxIV;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.contentTV = contentTV;
    this.countTV = countTV;
    this.ctaTV = ctaTV;
    this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
    this.maskIV = maskIV;
    this.titleTV = titleTV;
  }

  public abstract void setViewmodel(@Nullable NewUserRewardViewModel viewmodel);

  @Nullable
  public NewUserRewardViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root may be null, in which
    // case no parent supplies layout params.
    return ViewDataBinding.<NewUserRewardDialogFragmentBinding>inflateInternal(inflater, R.layout.new_user_reward_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<NewUserRewardDialogFragmentBinding>inflateInternal(inflater, R.layout.new_user_reward_dialog_fragment, null, false, component);
  }

  public static NewUserRewardDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewUserRewardDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout, since the binding is looked up for
    // R.layout.new_user_reward_dialog_fragment.
    return (NewUserRewardDialogFragmentBinding)bind(component, view, R.layout.new_user_reward_dialog_fragment);
  }
}
