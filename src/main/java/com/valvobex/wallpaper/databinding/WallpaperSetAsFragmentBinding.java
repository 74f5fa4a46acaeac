/*
 * Holds typed references to the views of the wallpaper_set_as_fragment layout and to the
 * WallpaperSetAsViewModel they are bound to, on top of ViewDataBinding. Callers get an instance in
 * one of two ways: inflate the layout through one of the inflate overloads, all of which end in
 * ViewDataBinding.inflateInternal with that layout id, or wrap an already inflated root with bind.
 * The subclass constructor fills the view fields once from the inflated hierarchy. The view model
 * is pushed in afterwards through the abstract setViewModel.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel;

/**
 * Abstract so that the subclass decides how setViewModel records the model and schedules a rebind;
 * the view fields never change after construction.
 */
public abstract class WallpaperSetAsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView adFrame;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final View touchView;

  /**
   * Written only by setViewModel and read back by getViewModel; it stays null until a model is
   * set, so click handling that reads it does nothing before then.
   */
  @Bindable
  public WallpaperSetAsViewModel mViewModel;

  public WallpaperSetAsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adFrame, Space bottomSpace, FrameLayout progressBar, View setAsBothDivider,
      TextView setAsBothTV, View setAsScreenlockDivider, TextView setAsScreenlockTV,
      TextView setAsWallpaperTV, Space topSpace, View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.bottomSpace = bottomSpace;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.topSpace = topSpace;
    this.touchView = touchView;
  }

  public abstract void setViewModel(@Nullable WallpaperSetAsViewModel viewModel);

  @Nullable
  public WallpaperSetAsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing attachToRoot true adds the inflated hierarchy to root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperSetAsFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_set_as_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperSetAsFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_set_as_fragment, null, false, component);
  }

  /**
   * Expects the root view of an already inflated wallpaper_set_as_fragment layout and uses the
   * default binding component.
   */
  public static WallpaperSetAsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperSetAsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (WallpaperSetAsFragmentBinding)bind(component, view, R.layout.wallpaper_set_as_fragment);
  }
}
