/*
 * Declares the data-binding contract for the video_wallpaper_pager_item layout: seven typed child
 * views plus two bindable variables, a Wallpaper and a WallpaperDetailViewModel. The static
 * inflate and bind methods delegate to ViewDataBinding, which builds the binding for the layout id
 * and returns it cast to this type. Callers set the variables through the abstract setters, whose
 * implementations decide whether a change schedules a rebind. The getters only read the stored
 * fields.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class VideoWallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Public and non-final; the implementation's setters write these fields.
   */
  @Bindable
  public Wallpaper mWallpaper;

  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields.
   */
  public VideoWallpaperPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTV, ImageView imageView, ProgressBar loadingBar,
      MysteryWallpaperView mysteryView, PlayerView playerView, FrameLayout valueLayout,
      TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.playerView = playerView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component to the overloads that
    // take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding for that layout; it attaches to root only when
    // attachToRoot is true.
    return ViewDataBinding.<VideoWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.video_wallpaper_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.video_wallpaper_pager_item, null, false, component);
  }

  public static VideoWallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoWallpaperPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoWallpaperPagerItemBinding)bind(component, view, R.layout.video_wallpaper_pager_item);
  }
}
