/*
 * Declares the data-binding base for the continuous check-in layout: it exposes the check-in
 * button text, the title text and the RecyclerView, plus a CoinsCenterViewModel variable. The
 * concrete subclass derives the button's enabled state from the model and sends its clicks to the
 * model. The inflate and bind factories obtain that subclass through ViewDataBinding for
 * R.layout.continuous_check_in.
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
 * Base type for R.layout.continuous_check_in: the continuous check-in card: title, the days and the check-in button.
 */
public abstract class ContinuousCheckInBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkInCta;

  @NonNull
  public final TextView continuousCheckInTitleTV;

  @NonNull
  public final RecyclerView continuousCheckTasksRV;

  @Bindable
  protected CoinsCenterViewModel mViewModel;

  protected ContinuousCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView checkInCta
      , TextView continuousCheckInTitleTV
      , RecyclerView continuousCheckTasksRV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInCta = checkInCta;
    this.continuousCheckInTitleTV = continuousCheckInTitleTV;
    this.continuousCheckTasksRV = continuousCheckTasksRV;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; the model's LiveData is
   * subscribed during the next executeBindings, not here.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ContinuousCheckInBinding>inflateInternal(inflater, R.layout.continuous_check_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ContinuousCheckInBinding bind(@NonNull View view) {
    return (ContinuousCheckInBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.continuous_check_in);
  }
}
