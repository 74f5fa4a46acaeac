/*
 * Holds typed references to the views of a wallpaper pager page and two bindable slots, a detail
 * view model and a Wallpaper, with static factories that inflate the layout or wrap an already
 * inflated view. Overloads without a component pass the library's default component on to
 * component-taking overloads, which hand the layout resource to ViewDataBinding. The concrete
 * subclass it returns implements both setters, so instances come from these factories.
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
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class WallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Returned by getViewModel; null until set, and read by the subclass when the page is clicked.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * Returned by getWallpaper; null until a wallpaper is set.
   */
  @Bindable
  public Wallpaper mWallpaper;

  /**
   * Keeps the five views passed in by the subclass; the first three arguments go straight to
   * ViewDataBinding.
   */
  public WallpaperPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTV, ImageView imageView, MysteryWallpaperView mysteryView,
      FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.imageView = imageView;
    this.mysteryView = mysteryView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which only stores the value.
   */
  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  /**
   * Inflates a pager page under root, adding it only when attachToRoot is true.
   */
  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperPagerItemBinding>inflateInternal(inflater, R.layout.wallpaper_pager_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperPagerItemBinding>inflateInternal(inflater, R.layout.wallpaper_pager_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the pager item layout, using the default component.
   */
  public static WallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperPagerItemBinding)bind(component, view, R.layout.wallpaper_pager_item);
  }
}
