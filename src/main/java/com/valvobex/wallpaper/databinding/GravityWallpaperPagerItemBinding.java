/*
 * Declares the data-binding class for gravity_wallpaper_pager_item. It has view fields for the
 * author text, a BoxRendererView, an image, a loading bar, a MysteryWallpaperView and a value text
 * inside valueLayout, plus two bindable variables, a WallpaperDetailViewModel and a Wallpaper. The
 * class is abstract, so a subclass must supply setViewModel and setWallpaper, while the getters
 * simply return mViewModel and mWallpaper. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, all keyed
 * on the same layout id. DataBindingUtil's default component is used when the caller passes none.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class GravityWallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final BoxRendererView boxView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  @Bindable
  public WallpaperDetailViewModel mViewModel;

  @Bindable
  public Wallpaper mWallpaper;

  public GravityWallpaperPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorTV, BoxRendererView boxView, ImageView imageView,
      ProgressBar loadingBar, MysteryWallpaperView mysteryView, FrameLayout valueLayout,
      TextView valueTV) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its per-field observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.boxView = boxView;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through to inflateInternal as the binding component and may be null.
   */
  @NonNull
  @Deprecated
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GravityWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.gravity_wallpaper_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, matching the one-argument inflate.
    return ViewDataBinding.<GravityWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.gravity_wallpaper_pager_item, null, false, component);
  }

  public static GravityWallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GravityWallpaperPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from gravity_wallpaper_pager_item.
    return (GravityWallpaperPagerItemBinding)bind(component, view, R.layout.gravity_wallpaper_pager_item);
  }
}
