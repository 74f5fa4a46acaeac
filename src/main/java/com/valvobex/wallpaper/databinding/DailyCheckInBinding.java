/*
 * Exposes the check-in button, the title view and a CoinsCenterViewModel variable for the daily
 * check-in card, plus static helpers that inflate or bind the layout. setViewModel is abstract.
 * The concrete class stores mViewModel, schedules a rebind that reads the model's LiveData, and
 * routes button clicks to the model.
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
 * Base type for R.layout.daily_check_in: the daily check-in card.
 */
public abstract class DailyCheckInBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkInCta;

  @NonNull
  public final TextView titleTV;

  /**
   * Null until setViewModel is called. The concrete class reads it both when binding and on each
   * click.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * The concrete class passes 2 here, one slot for each LiveData it observes.
   */
  protected DailyCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView checkInCta
      , TextView titleTV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInCta = checkInCta;
    this.titleTV = titleTV;
  }

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component; root only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<DailyCheckInBinding>inflateInternal(inflater, R.layout.daily_check_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DailyCheckInBinding bind(@NonNull View view) {
    // Wraps a view already inflated from daily_check_in and casts the result to this type.
    return (DailyCheckInBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.daily_check_in);
  }
}
