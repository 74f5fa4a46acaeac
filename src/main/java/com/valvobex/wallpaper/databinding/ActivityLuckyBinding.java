/*
 * Holds typed references to activity_lucky, where two entries are nested bindings for included
 * layouts rather than plain views. bind finds error_view and lucky_group, and right after each one
 * calls that nested class's bind on it. A failure inside those nested calls propagates straight
 * out of this method and does not pass through the error path here. The fields are filled only if
 * all four lookups succeed.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class ActivityLuckyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding whose root is the view found under R.id.error_view.
   */
  @NonNull
  public final LayoutNetworkErrorBinding errorView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LayoutLuckyViewBinding luckyGroup;

  public ActivityLuckyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNetworkErrorBinding errorView, @NonNull AppCompatImageView ivClose,
      @NonNull ProgressBar loadingView, @NonNull LayoutLuckyViewBinding luckyGroup) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.luckyGroup = luckyGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_view;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a problem inside the included layout
      // surfaces before a missing iv_close or loading_view is checked.
      LayoutNetworkErrorBinding binding_errorView = LayoutNetworkErrorBinding.bind(errorView);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lucky_group;
      View luckyGroup = ViewBindings.findChildViewById(rootView, id);
      if (luckyGroup == null) {
        break missingId;
      }
      // Wraps the included view the same way as error_view; the raw View is not kept as a field.
      LayoutLuckyViewBinding binding_luckyGroup = LayoutLuckyViewBinding.bind(luckyGroup);

      // The root cast requires a FrameLayout at the top of the layout.
      return new ActivityLuckyBinding((FrameLayout) rootView, binding_errorView, ivClose,
          loadingView, binding_luckyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
