/*
 * Declares the watch-ad card's view fields and its bindable CoinsCenterViewModel, and leaves
 * setViewModel and the binding work to the subclass. All the factory methods use the default
 * DataBindingComponent and the watch_ad layout.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base type for R.layout.watch_ad: the watch-ad card.
 */
public abstract class WatchAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView titleTV;

  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected WatchAdBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView adCta
      , TextView titleTV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCta = adCta;
    this.titleTV = titleTV;
  }

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WatchAdBinding>inflateInternal(inflater, R.layout.watch_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static WatchAdBinding bind(@NonNull View view) {
    // The view must be the root of an inflated watch_ad layout for this cast to hold.
    return (WatchAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.watch_ad);
  }
}
