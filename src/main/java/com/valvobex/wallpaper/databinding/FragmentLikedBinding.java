/*
 * Binds the fragment_liked screen: a FrameLayout root containing an EmptyPageLayout and a
 * RecyclerView. Callers inflate through either inflate method or pass an existing root to bind.
 * bind returns a binding only when both children are found, checking empty_layout before
 * recycler_list. A missing child ends bind with a NullPointerException naming its id, so callers
 * never receive partly filled fields.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.views.EmptyPageLayout;

public final class FragmentLikedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyPageLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerList;

  public FragmentLikedBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPageLayout emptyLayout, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the FrameLayout root itself. If
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyPageLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws a ClassCastException.
      return new FragmentLikedBinding((FrameLayout) rootView, emptyLayout, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
