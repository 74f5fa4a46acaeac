/*
 * Holds typed references to the views of the wallpaper list item layout and a bindable Wallpaper
 * slot, with static factories that inflate the layout or wrap an already inflated view. Overloads
 * without a component pass the library's default component on to component-taking overloads, which
 * hand the layout resource to ViewDataBinding. The concrete subclass it returns implements
 * setWallpaper, so instances come from these factories rather than the constructor.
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

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;

public abstract class WallpaperItemBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView tagIV;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Returned by getWallpaper; null until a wallpaper is set.
   */
  @Bindable
  public Wallpaper mWallpaper;

  /**
   * Keeps each view passed in by the subclass; the first three arguments go straight to
   * ViewDataBinding.
   */
  public WallpaperItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView imageView, ImageView tagIV, FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tagIV = tagIV;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  /**
   * Inflates the item layout under root, adding it only when attachToRoot is true, which is the
   * usual way to create a row inside a list's parent view.
   */
  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemBinding>inflateInternal(inflater, R.layout.wallpaper_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemBinding>inflateInternal(inflater, R.layout.wallpaper_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the item layout, using the default component.
   */
  public static WallpaperItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperItemBinding)bind(component, view, R.layout.wallpaper_item);
  }
}
