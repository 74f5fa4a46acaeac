/*
 * Declares the typed views and variables of mystery_wallpapger_view_layout for data binding: a
 * verify text, a gift image, a progress bar and a title, plus a WallpaperDetailViewModel and a
 * Wallpaper. The layout is inflated only through inflateInternal with the default binding
 * component, which returns the concrete subclass. The view model and wallpaper are then supplied
 * through the abstract setters.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;

public abstract class MysteryWallpapgerViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnMysteryVerify;

  @NonNull
  public final AppCompatImageView ivMysteryGift;

  @NonNull
  public final ProgressBar mysteryUnlockLoading;

  @NonNull
  public final AppCompatTextView tvMysteryTitle;

  /**
   * Both variables are nullable and this type has no getters for them, so they can be supplied
   * through the setters but not read back here.
   */
  @Nullable
  protected WallpaperDetailViewModel mViewModel;

  @Nullable
  protected Wallpaper mWallpaper;

  protected MysteryWallpapgerViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
      ProgressBar mysteryUnlockLoading, AppCompatTextView tvMysteryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMysteryVerify = btnMysteryVerify;
    this.ivMysteryGift = ivMysteryGift;
    this.mysteryUnlockLoading = mysteryUnlockLoading;
    this.tvMysteryTitle = tvMysteryTitle;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @NonNull
  public static MysteryWallpapgerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // There is no separate bind step here, and attachToRoot is passed through to the framework
    // instead of being handled with addView as in the view-binding classes.
    return ViewDataBinding.<MysteryWallpapgerViewLayoutBinding>inflateInternal(inflater, R.layout.mystery_wallpapger_view_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
