/*
 * Declares the view fields and factory methods for the feed screen layout, while the concrete
 * subclass does the binding. The view fields are set once in the constructor from the slots that
 * mapBindings fills. mViewmodel holds the view model that setViewmodel stores and rebinds from.
 * The inflate and bind overloads without a component use the default DataBindingComponent, and all
 * of them resolve to wallpapers_fragment.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;

/**
 * Typed holder for the views of R.layout.wallpapers_fragment, with the bindable feed view model.
 */
public abstract class WallpapersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final RecyclerView wallpapersRecyclerView;

  @Bindable
  public WallpapersViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register, which is three
   * for the feed screen.
   */
  public WallpapersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorLayout, TextView errorTV, ProgressBar loadingBar, TextView retryBtn,
      RecyclerView wallpapersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.errorTV = errorTV;
    this.loadingBar = loadingBar;
    this.retryBtn = retryBtn;
    this.wallpapersRecyclerView = wallpapersRecyclerView;
  }

  public abstract void setViewmodel(@Nullable WallpapersViewModel viewmodel);

  @Nullable
  public WallpapersViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent but attachToRoot false still lets the parent supply layout
    // parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpapersFragmentBinding>inflateInternal(inflater, R.layout.wallpapers_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<WallpapersFragmentBinding>inflateInternal(inflater, R.layout.wallpapers_fragment, null, false, component);
  }

  public static WallpapersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpapersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated wallpapers_fragment layout, because the cast relies
    // on that layout id choosing this binding type.
    return (WallpapersFragmentBinding)bind(component, view, R.layout.wallpapers_fragment);
  }
}
