/*
 * Declares the abstract binding for the instructions_fragment layout: final fields hold the
 * layout's eight views, and mViewModel holds the bindable InstructionsViewModel that a concrete
 * subclass sets through setViewModel. The static inflate and bind helpers build an instance from
 * the layout resource, using either the default DataBindingComponent or one given by the caller;
 * the overloads without a component delegate to the ones that take it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.instruction.InstructionsViewModel;

public abstract class InstructionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTV;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final View touchView;

  @Bindable
  public InstructionsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already resolved and are stored without checks.
   */
  public InstructionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTV, View divider, ImageView logoIV, TextView negativeBtn,
      TextView positiveBtn, Space spacer, TextView titleTV, View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTV = contentTV;
    this.divider = divider;
    this.logoIV = logoIV;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.spacer = spacer;
    this.titleTV = titleTV;
    this.touchView = touchView;
  }

  public abstract void setViewModel(@Nullable InstructionsViewModel viewModel);

  @Nullable
  public InstructionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() applies the default component, if one is set,
    // without each caller having to supply it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.instructions_fragment and returns its binding, typed here
    // as this class.
    return ViewDataBinding.<InstructionsFragmentBinding>inflateInternal(inflater, R.layout.instructions_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<InstructionsFragmentBinding>inflateInternal(inflater, R.layout.instructions_fragment, null, false, component);
  }

  public static InstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.instructions_fragment; any other
    // layout does not yield this binding type.
    return (InstructionsFragmentBinding)bind(component, view, R.layout.instructions_fragment);
  }
}
