/*
 * Ties the seven child views of the activity_diy_photo layout to typed fields under a
 * CoordinatorLayout root. Both inflate methods inflate the layout and end in bind, which checks
 * the ids in a fixed order and builds the binding only when every view is found. A missing view
 * makes bind throw a NullPointerException carrying that view's resource name, so no field of a
 * constructed binding is ever null.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to CoordinatorLayout in bind, so the layout's root element has to
   * be of that class.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View fakeSheet;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  /**
   * Looked up as R.id.loadingBar, not the R.id.loading_bar used by the list binding, so the two
   * layouts name this view differently.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerBasics;

  @NonNull
  public final DiyToolBarView toolbar;

  public ActivityDiyPhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull View fakeSheet, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llSheetGroup, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerBasics, @NonNull DiyToolBarView toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fakeSheet = fakeSheet;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.loadingBar = loadingBar;
    this.recyclerBasics = recyclerBasics;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is why bind always receives the inflated view.
    View root = inflater.inflate(R.layout.activity_diy_photo, parent, false);
    // Adding to the parent needs a non-null parent; this call is what makes the flag take effect.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyPhotoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Because id is set before each search, breaking out leaves it naming the missing view: with
    // ad_layout and fake_sheet found but iv_photo absent, id is R.id.iv_photo.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fake_sheet;
      View fakeSheet = ViewBindings.findChildViewById(rootView, id);
      if (fakeSheet == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_sheet_group;
      LinearLayout llSheetGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSheetGroup == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_basics;
      RecyclerView recyclerBasics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBasics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast succeeds only if the bound view is a CoordinatorLayout, otherwise a
      // ClassCastException follows after all seven lookups.
      return new ActivityDiyPhotoBinding((CoordinatorLayout) rootView, adLayout, fakeSheet, ivPhoto,
          llSheetGroup, loadingBar, recyclerBasics, toolbar);
    }
    // getResourceName makes the message show the id's name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
