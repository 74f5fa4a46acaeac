/*
 * Holds typed references to activity_splash, a FrameLayout root with a progress bar and a logo
 * text view. inflate builds the layout and passes its root to bind. bind resolves both children
 * and throws naming the first one that is absent, so an instance from bind never holds a null
 * view.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tvSplashLogo;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull TextView tvSplashLogo) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.tvSplashLogo = tvSplashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards through
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The loading bar is checked first, so if both views are missing the message names
      // loadingBar.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_splash_logo;
      TextView tvSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashLogo == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, loadingBar, tvSplashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
