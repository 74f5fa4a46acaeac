/*
 * Declares the data binding type for coin_center_vip_task: the vipCta view and the bindable view
 * model, whose setter CoinCenterVipTaskBindingImpl supplies. Both inflate and bind go through the
 * default DataBindingComponent, which builds the implementation for this layout. Callers get a
 * working binding without naming the subclass.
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
 * Base type for R.layout.coin_center_vip_task: the VIP card; its button opens the subscription.
 */
public abstract class CoinCenterVipTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView vipCta;

  @Bindable
  protected CoinsCenterViewModel mViewModel;

  protected CoinCenterVipTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView vipCta
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipCta = vipCta;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinCenterVipTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CoinCenterVipTaskBinding>inflateInternal(inflater, R.layout.coin_center_vip_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinCenterVipTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of this layout for the cast to hold.
   */
  public static CoinCenterVipTaskBinding bind(@NonNull View view) {
    return (CoinCenterVipTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coin_center_vip_task);
  }
}
