/*
 * Holds typed references to the views of the wallpaper dialog layout, plus a bindable view-model
 * slot, and offers static factories that inflate that layout or wrap a view already inflated from
 * it. Each overload without a component argument passes the library's default component on to an
 * overload that takes one. Those overloads hand the layout resource to ViewDataBinding, which
 * returns a concrete subclass. That subclass supplies setViewmodel, so callers obtain instances
 * through these factories rather than the constructor.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel;

public abstract class WallpaperDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView setTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView unlockTV;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  @NonNull
  public final RatioCardView wallpaperLayout;

  /**
   * Returned by getViewmodel; stays null until a view model is set.
   */
  @Bindable
  public WallpaperDialogViewModel mViewmodel;

  /**
   * Stores each view passed in by the subclass; the first three arguments go unchanged to
   * ViewDataBinding, with _localFieldCount giving the number of observable fields it should track.
   */
  public WallpaperDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTV, ImageView closeIV, LinearLayout contentLayout, ImageView imageView,
      ProgressBar loadingPb, TextView setTV, TextView titleTV, TextView unlockTV,
      FrameLayout valueLayout, TextView valueTV, RatioCardView wallpaperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.loadingPb = loadingPb;
    this.setTV = setTV;
    this.titleTV = titleTV;
    this.unlockTV = unlockTV;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
    this.wallpaperLayout = wallpaperLayout;
  }

  public abstract void setViewmodel(@Nullable WallpaperDialogViewModel viewmodel);

  @Nullable
  public WallpaperDialogViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates the dialog layout under root, adding it to root only when attachToRoot is true; when
   * not attaching, root still supplies layout parameters if it is non-null.
   */
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view carries no layout
   * parameters from a container.
   */
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperDialogFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_dialog_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperDialogFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the dialog layout, using the default component, without
   * inflating anything new.
   */
  public static WallpaperDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WallpaperDialogFragmentBinding)bind(component, view, R.layout.wallpaper_dialog_fragment);
  }
}
