/*
 * Declares the data-binding base for the coins guide layout: it holds the close TextView and a
 * CoinsCenterViewModel that a concrete subclass binds. The inflate and bind factories go through
 * ViewDataBinding with the default binding component and R.layout.coins_guide. The object returned
 * is whatever subclass the framework maps to that layout, and callers then supply the model
 * through setViewModel.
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
 * Base type for R.layout.coins_guide: the guide card; its close button hides it.
 */
public abstract class CoinsGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTV;

  @Bindable
  protected CoinsCenterViewModel mViewModel;

  protected CoinsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView closeTV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTV = closeTV;
  }

  /**
   * The subclass stores the model in mViewModel, flags it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CoinsGuideBinding>inflateInternal(inflater, R.layout.coins_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static CoinsGuideBinding bind(@NonNull View view) {
    return (CoinsGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coins_guide);
  }
}
