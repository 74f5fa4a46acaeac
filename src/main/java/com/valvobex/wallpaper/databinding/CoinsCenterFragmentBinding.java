/*
 * Declares the data binding type for coins_center_fragment: the balance TextView, the RecyclerView
 * and the bindable view model, whose setter CoinsCenterFragmentBindingImpl supplies. inflate and
 * bind both go through the default DataBindingComponent, which creates that implementation for
 * this layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base type for R.layout.coins_center_fragment: the balance and the task list, with the bindable view model.
 */
public abstract class CoinsCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * CoinsCenterFragmentBindingImpl passes 2.
   */
  protected CoinsCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView coinsBalanceTV
      , RecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsBalanceTV = coinsBalanceTV;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation marks the model dirty, so both the balance and the list rebind on the next
   * pass.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CoinsCenterFragmentBinding>inflateInternal(inflater, R.layout.coins_center_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of this layout for the cast to hold.
   */
  public static CoinsCenterFragmentBinding bind(@NonNull View view) {
    return (CoinsCenterFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coins_center_fragment);
  }
}
