/*
 * Declares the rate-us sheet's typed views and its bindable RateUsViewModel for data binding, with
 * setViewModel left to subclasses. inflate and bind both go through the default binding component,
 * which supplies the concrete binding for rate_us_fragment. The result is then used through this
 * abstract type.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel;

/** Base type for the rate-us sheet: the five star views and the bindable view model. */
public abstract class RateUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView rateTV;

  @NonNull
  public final ImageView start1IV;

  @NonNull
  public final ImageView start2IV;

  @NonNull
  public final ImageView start3IV;

  @NonNull
  public final ImageView start4IV;

  @NonNull
  public final ImageView start5IV;

  /**
   * Public and bindable, so getViewModel returns whatever the latest setViewModel stored, or null
   * until one is set.
   */
  @Bindable
  public RateUsViewModel mViewModel;

  public RateUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rateTV, ImageView start1IV, ImageView start2IV, ImageView start3IV, ImageView start4IV,
      ImageView start5IV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateTV = rateTV;
    this.start1IV = start1IV;
    this.start2IV = start2IV;
    this.start3IV = start3IV;
    this.start4IV = start4IV;
    this.start5IV = start5IV;
  }

  public abstract void setViewModel(@Nullable RateUsViewModel viewModel);

  @Nullable
  public RateUsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed to the framework rather than handled by addView, so a true value
    // attaches the view during inflation.
    return ViewDataBinding.<RateUsFragmentBinding>inflateInternal(inflater, R.layout.rate_us_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RateUsFragmentBinding bind(@NonNull View view) {
    // The cast relies on the layout id passed in, so view should be the root of an inflated
    // rate_us_fragment.
    return (RateUsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rate_us_fragment);
  }
}
