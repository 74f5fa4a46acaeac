/*
 * Binds the wallpaper list layout, whose root is a FrameLayout, to fields for three children: an
 * EmptyPageLayout, a ProgressBar and a RecyclerView. inflate loads R.layout.layout_wallpaper_list
 * and passes the tree to bind. bind looks up the children in order and throws, naming the first id
 * it cannot resolve.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.views.EmptyPageLayout;

public final class LayoutWallpaperListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The id empty_layout is resolved within this layout only, so here it must be an
   * EmptyPageLayout, whatever type the same id has in other layouts.
   */
  @NonNull
  public final EmptyPageLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  public LayoutWallpaperListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPageLayout emptyLayout, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params be built from it while deferring the attach to
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can report whichever one was null.
    missingId: {
      id = R.id.empty_layout;
      EmptyPageLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new LayoutWallpaperListBinding((FrameLayout) rootView, emptyLayout, loadingBar,
          recyclerList);
    }
    // For example, if recycler_list is missing, the first two lookups succeed and id is
    // R.id.recycler_list when the block exits, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
