/*
 * Declares typed handles for the views of one parallax wallpaper pager item, plus two bindable
 * variables: a WallpaperDetailViewModel and a ParallaxWallpaper. Their setters are left to a
 * subclass, and the getters return the fields as stored. Each static inflate and bind overload
 * resolves to R.layout.parallax_wallpaper_pager_item. inflate builds a new tree through
 * inflateInternal, while bind wraps an existing view, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

public abstract class ParallaxWallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ParallaxPreviewSurfaceView glSurfaceView;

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

  /**
   * Stays null until setViewModel is called on the subclass.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * Stays null until setWallpaper is called on the subclass.
   */
  @Bindable
  public ParallaxWallpaper mWallpaper;

  /**
   * Subclasses pass views already found in the inflated tree, including the custom
   * ParallaxPreviewSurfaceView and MysteryWallpaperView.
   */
  public ParallaxWallpaperPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorTV, ParallaxPreviewSurfaceView glSurfaceView,
      ImageView imageView, ProgressBar loadingBar, MysteryWallpaperView mysteryView,
      FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.glSurfaceView = glSurfaceView;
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

  public abstract void setWallpaper(@Nullable ParallaxWallpaper wallpaper);

  @Nullable
  public ParallaxWallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item view is added to root; a null root means no parent supplies
    // layout params.
    return ViewDataBinding.<ParallaxWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.parallax_wallpaper_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller places the returned root view.
    return ViewDataBinding.<ParallaxWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.parallax_wallpaper_pager_item, null, false, component);
  }

  public static ParallaxWallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParallaxWallpaperPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of R.layout.parallax_wallpaper_pager_item.
    return (ParallaxWallpaperPagerItemBinding)bind(component, view, R.layout.parallax_wallpaper_pager_item);
  }
}
