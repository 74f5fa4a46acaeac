/*
 * Wraps the preview screen's view tree, loaded from R.layout.layout_diy_preview, so callers reach
 * its four children through final fields instead of repeated lookups: a BoxRendererView, an
 * ImageView, a ProgressBar and an ExoPlayer PlayerView. Both inflate overloads build the tree and
 * pass it to bind. bind looks up each child by id in a fixed order and stops at the first id it
 * cannot find. After that, getRoot places the tree in a container and the fields drive its
 * children.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.R;

public final class LayoutDiyPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoxRendererView boxView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final PlayerView playerView;

  public LayoutDiyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxRendererView boxView, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingBar, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it. The false
    // argument keeps the attach step separate, so the root is added only below and only once. When
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.layout_diy_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was being searched for.
    missingId: {
      id = R.id.boxView;
      BoxRendererView boxView = ViewBindings.findChildViewById(rootView, id);
      if (boxView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutDiyPreviewBinding((ConstraintLayout) rootView, boxView, imageView,
          loadingBar, playerView);
    }
    // For example, if R.id.imageView is absent, id still equals it when the break runs. The
    // message then names that id, and the loadingBar and playerView lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
