/*
 * Holds typed references to the three child views of the mystery list item layout, with static
 * factories that inflate that layout or wrap an already inflated view. The layout declares no
 * bindable variables, so the class holds only view fields. Overloads without a component pass the
 * library's default component on to component-taking overloads, which hand the layout resource to
 * ViewDataBinding. Instances come from these factories rather than the constructor.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

public abstract class WallpaperItemMysteryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnMysteryVerify;

  @NonNull
  public final AppCompatImageView ivMysteryGift;

  @NonNull
  public final AppCompatTextView tvMysteryTitle;

  /**
   * Keeps the three views passed in by the subclass; the first three arguments go straight to
   * ViewDataBinding.
   */
  public WallpaperItemMysteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
      AppCompatTextView tvMysteryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMysteryVerify = btnMysteryVerify;
    this.ivMysteryGift = ivMysteryGift;
    this.tvMysteryTitle = tvMysteryTitle;
  }

  /**
   * Inflates the mystery item under root, adding it only when attachToRoot is true.
   */
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemMysteryBinding>inflateInternal(inflater, R.layout.wallpaper_item_mystery, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemMysteryBinding>inflateInternal(inflater, R.layout.wallpaper_item_mystery, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the mystery item layout, using the default component.
   */
  public static WallpaperItemMysteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperItemMysteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperItemMysteryBinding)bind(component, view, R.layout.wallpaper_item_mystery);
  }
}
