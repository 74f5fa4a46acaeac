/*
 * Ties the views of the activity_diy_parallax layout to typed fields under a CoordinatorLayout
 * root. Either inflate method builds the layout and passes it to bind, and bind is also the entry
 * point for a view inflated elsewhere. bind looks up all twelve child views in a fixed order,
 * returns a binding only when each is present, and otherwise throws a NullPointerException naming
 * the first absent id. The fields are final, so the references stay the same for the lifetime of
 * the binding.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyParallaxBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the gravity and list
   * bindings, because bind casts the root to that class.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatTextView addLayer;

  @NonNull
  public final View fakeSheet;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  /**
   * seekSpeedX and seekSpeedY come from separate ids, so each is a separate control with its own
   * listener and progress.
   */
  @NonNull
  public final AppCompatSeekBar seekSpeedX;

  @NonNull
  public final AppCompatSeekBar seekSpeedY;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final AppCompatTextView tvSpeedX;

  /**
   * Only a slowest label exists here, with no fastest counterpart as in the gravity binding, and
   * code shared between the two screens cannot rely on one.
   */
  @NonNull
  public final AppCompatTextView tvSpeedXSlowest;

  @NonNull
  public final AppCompatTextView tvSpeedY;

  @NonNull
  public final View viewPoint;

  /**
   * Assigns the views without checking them; arguments in the wrong order would compile whenever
   * the types match, for example fakeSheet and viewPoint, which are both View.
   */
  public ActivityDiyParallaxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatTextView addLayer,
      @NonNull View fakeSheet, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llSheetGroup, @NonNull AppCompatSeekBar seekSpeedX,
      @NonNull AppCompatSeekBar seekSpeedY, @NonNull DiyToolBarView toolbar,
      @NonNull AppCompatTextView tvSpeedX, @NonNull AppCompatTextView tvSpeedXSlowest,
      @NonNull AppCompatTextView tvSpeedY, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addLayer = addLayer;
    this.fakeSheet = fakeSheet;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.seekSpeedX = seekSpeedX;
    this.seekSpeedY = seekSpeedY;
    this.toolbar = toolbar;
    this.tvSpeedX = tvSpeedX;
    this.tvSpeedXSlowest = tvSpeedXSlowest;
    this.tvSpeedY = tvSpeedY;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // its layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the attachToParent flag is honoured separately by
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_diy_parallax, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyParallaxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Every lookup stores its id first, so the label's break carries the id of the first view not
    // found, in field order: ad_layout, add_layer, fake_sheet and so on down to view_point.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById looks below rootView and casts the match to the declared type, so an id
      // that belongs to a view of another class raises a ClassCastException instead of breaking
      // out.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.add_layer;
      AppCompatTextView addLayer = ViewBindings.findChildViewById(rootView, id);
      if (addLayer == null) {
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

      id = R.id.seek_speed_x;
      AppCompatSeekBar seekSpeedX = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedX == null) {
        break missingId;
      }

      id = R.id.seek_speed_y;
      AppCompatSeekBar seekSpeedY = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeedY == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_speed_x;
      AppCompatTextView tvSpeedX = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX == null) {
        break missingId;
      }

      id = R.id.tv_speed_x_slowest;
      AppCompatTextView tvSpeedXSlowest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedXSlowest == null) {
        break missingId;
      }

      id = R.id.tv_speed_y;
      AppCompatTextView tvSpeedY = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedY == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException, only after
      // every child lookup has passed.
      return new ActivityDiyParallaxBinding((CoordinatorLayout) rootView, adLayout, addLayer,
          fakeSheet, ivPhoto, llSheetGroup, seekSpeedX, seekSpeedY, toolbar, tvSpeedX,
          tvSpeedXSlowest, tvSpeedY, viewPoint);
    }
    // getResourceName turns the integer id into a name like
    // "com.valvobex.wallpaper:id/seek_speed_x" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised without any dereference, purely to report which required view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
