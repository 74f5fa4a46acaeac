/*
 * Holds typed references to the views of the wallpaper detail screen layout, one final field per
 * view that the layout identifies, plus a bindable slot for the view model. The static inflate
 * methods create an instance by inflating R.layout.wallpaper_detail_fragment. The static bind
 * methods wrap a view that was already inflated from that layout. In both cases the data binding
 * library picks the concrete subclass that does the work. Callers hand the model over through
 * setViewModel, which the concrete class implements so that the model is stored and a rebind is
 * scheduled.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;

public abstract class WallpaperDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View blockView;

  @NonNull
  public final TextView coinBtn;

  @NonNull
  public final ImageView coinIV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final FrameLayout coinsEntryLayout;

  @NonNull
  public final FrameLayout ctaLayout;

  @NonNull
  public final AppCompatTextView currentWallpaperTitle;

  @NonNull
  public final View dialogDimLayer;

  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final AppCompatImageView ivLikeWallpaper;

  @NonNull
  public final AppCompatImageView ivLuckyAction;

  @NonNull
  public final LinearLayout llFunctionGroup;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView previewIV;

  @NonNull
  public final TextView setBtn;

  @NonNull
  public final ImageView unlockAllTV;

  @NonNull
  public final ViewPager2 wallpapersViewPager;

  /**
   * Read through getViewModel and written by setViewModel in the concrete class. It is null until
   * a model is set, and a null model makes WallpaperDetailFragmentBindingImpl bind defaults: false
   * flags, null text and a null wallpaper.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * Receives views that have already been located and stores them as they are. The argument order
   * is a fixed contract with the subclass constructor, which passes them from its bindings array.
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and the
   * subclass passes five.
   */
  public WallpaperDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, View blockView, TextView coinBtn, ImageView coinIV,
      TextView coinsBalanceTV, FrameLayout coinsEntryLayout, FrameLayout ctaLayout,
      AppCompatTextView currentWallpaperTitle, View dialogDimLayer, FakeStatusBarView fakeStatusBar,
      AppCompatImageView ivLikeWallpaper, AppCompatImageView ivLuckyAction,
      LinearLayout llFunctionGroup, ProgressBar loadingBar, ImageView previewIV, TextView setBtn,
      ImageView unlockAllTV, ViewPager2 wallpapersViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.blockView = blockView;
    this.coinBtn = coinBtn;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.ctaLayout = ctaLayout;
    this.currentWallpaperTitle = currentWallpaperTitle;
    this.dialogDimLayer = dialogDimLayer;
    this.fakeStatusBar = fakeStatusBar;
    this.ivLikeWallpaper = ivLikeWallpaper;
    this.ivLuckyAction = ivLuckyAction;
    this.llFunctionGroup = llFunctionGroup;
    this.loadingBar = loadingBar;
    this.previewIV = previewIV;
    this.setBtn = setBtn;
    this.unlockAllTV = unlockAllTV;
    this.wallpapersViewPager = wallpapersViewPager;
  }

  /**
   * Uses the default binding component. attachToRoot behaves as in LayoutInflater: with true and a
   * non-null root, the inflated view is added to root, and root still supplies layout parameters
   * either way.
   */
  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component. inflateInternal resolves the binding class from the
   * layout resource id, so the result is typed to this layout.
   */
  @Deprecated
  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperDetailFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. Layout parameters that depend on a parent are
   * therefore not resolved until the caller adds the root view to a container.
   */
  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot give the same result as the three-argument inflate with
    // no parent.
    return ViewDataBinding.<WallpaperDetailFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_detail_fragment, null, false, component);
  }

  /**
   * The view must have been inflated from wallpaper_detail_fragment. The two-argument overload
   * passes that layout id so that the library can select the matching binding.
   */
  public static WallpaperDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WallpaperDetailFragmentBinding)bind(component, view, R.layout.wallpaper_detail_fragment);
  }

  /**
   * Returns whatever setViewModel last stored, which can be null.
   */
  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete class stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);
}
