/*
 * Holds typed references to the views of the wallpaper_upload_fragment layout, among them two
 * EditText fields, their labels and the upload button, plus the WallpaperUploadViewModel they
 * reflect. Instances come either from the inflate overloads, which all pass that layout id to
 * ViewDataBinding.inflateInternal, or from bind on an already inflated root. The constructor fixes
 * the view fields once. The model arrives later through the abstract setViewModel, whose subclass
 * then drives text, validation state and clicks from it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel;

public abstract class WallpaperUploadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText designerET;

  @NonNull
  public final TextView designerTV;

  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText titleET;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final Button uploadBtn;

  /**
   * Null until setViewModel is called; the subclass reads it fresh on every rebind, text edit and
   * click, so replacing it takes effect without rebuilding the binding.
   */
  @Bindable
  public WallpaperUploadViewModel mViewModel;

  public WallpaperUploadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText designerET, TextView designerTV, FakeStatusBarView fakeStatusBar,
      View fakeToolbar, ImageView imageView, EditText titleET, TextView titleTV, Button uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designerET = designerET;
    this.designerTV = designerTV;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.imageView = imageView;
    this.titleET = titleET;
    this.titleTV = titleTV;
    this.uploadBtn = uploadBtn;
  }

  public abstract void setViewModel(@Nullable WallpaperUploadViewModel viewModel);

  @Nullable
  public WallpaperUploadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperUploadFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_upload_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperUploadFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_upload_fragment, null, false, component);
  }

  public static WallpaperUploadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated wallpaper_upload_fragment; the result is cast down from
   * the base bind's ViewDataBinding.
   */
  @Deprecated
  public static WallpaperUploadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperUploadFragmentBinding)bind(component, view, R.layout.wallpaper_upload_fragment);
  }
}
