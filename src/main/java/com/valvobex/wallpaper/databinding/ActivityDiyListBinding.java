/*
 * Ties the five child views of the activity_diy_list layout to typed fields under a
 * ConstraintLayout root. Both inflate methods inflate the layout and hand it to bind. bind either
 * returns a binding in which every field is non-null or throws a NullPointerException naming the
 * first id that was missing.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class ActivityDiyListBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to pass to setContentView or to add to a container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Looked up as R.id.fakeStatusBar, spelled in camel case, unlike the snake_case ids around it,
   * so a rename in the layout has to keep this spelling.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDiyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull View fakeStatusBar, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated; attachment happens in the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Lookups run in field order, so with both loading_bar and toolbar absent the message names
    // loading_bar.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ActivityDiyListBinding((ConstraintLayout) rootView, adLayout, fakeStatusBar,
          loadingBar, recyclerList, toolbar);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
