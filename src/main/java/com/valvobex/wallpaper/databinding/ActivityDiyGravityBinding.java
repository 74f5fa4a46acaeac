/*
 * Ties the views of the activity_diy_gravity layout to typed fields under a ConstraintLayout root.
 * Callers either go through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks up each of the twelve child views by id in a
 * fixed order and builds the binding only when all of them are found, so every field is non-null
 * once an instance exists. Otherwise it throws a NullPointerException that names the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyGravityBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which getRoot also returns; its type is fixed by the cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatTextView addElement;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final AppCompatSeekBar seekSpeed;

  /**
   * A ConstraintLayout Group has no children of its own, but changing its visibility applies to
   * the views it references in the layout, so those views are shown or hidden together.
   */
  @NonNull
  public final Group speedGroup;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final AppCompatTextView tvSpeedX;

  @NonNull
  public final AppCompatTextView tvSpeedXFastest;

  @NonNull
  public final AppCompatTextView tvSpeedXSlowest;

  @NonNull
  public final View viewPoint;

  /**
   * Stores the given views as they are, with no checks; only bind guarantees that each one came
   * from this layout.
   */
  public ActivityDiyGravityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatTextView addElement,
      @NonNull AppCompatImageView ivPhoto, @NonNull LinearLayout llSheetGroup,
      @NonNull DiyMakeView makeView, @NonNull AppCompatSeekBar seekSpeed,
      @NonNull Group speedGroup, @NonNull DiyToolBarView toolbar,
      @NonNull AppCompatTextView tvSpeedX, @NonNull AppCompatTextView tvSpeedXFastest,
      @NonNull AppCompatTextView tvSpeedXSlowest, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addElement = addElement;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.makeView = makeView;
    this.seekSpeed = seekSpeed;
    this.speedGroup = speedGroup;
    this.toolbar = toolbar;
    this.tvSpeedX = tvSpeedX;
    this.tvSpeedXFastest = tvSpeedXFastest;
    this.tvSpeedXSlowest = tvSpeedXSlowest;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout's root has no parent to resolve its
    // layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching LayoutParams from the parent,
    // while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_diy_gravity, parent, false);
    // When attachToParent is true the parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both branches, so a root missing a required view still throws even after it has
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiyGravityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that was
    // absent: if ad_layout is found but add_element is not, id ends as R.id.add_element and the
    // later ids are never checked.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the views below rootView, and its generic result is typed by
      // the assignment, so a view found under this id with another class fails with a
      // ClassCastException rather than a null.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.add_element;
      AppCompatTextView addElement = ViewBindings.findChildViewById(rootView, id);
      if (addElement == null) {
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

      id = R.id.make_view;
      DiyMakeView makeView = ViewBindings.findChildViewById(rootView, id);
      if (makeView == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      AppCompatSeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.speed_group;
      Group speedGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedGroup == null) {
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

      id = R.id.tv_speed_x_fastest;
      AppCompatTextView tvSpeedXFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedXFastest == null) {
        break missingId;
      }

      id = R.id.tv_speed_x_slowest;
      AppCompatTextView tvSpeedXSlowest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedXSlowest == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root passed to
      // bind fails here, after all twelve lookups have succeeded.
      return new ActivityDiyGravityBinding((ConstraintLayout) rootView, adLayout, addElement,
          ivPhoto, llSheetGroup, makeView, seekSpeed, speedGroup, toolbar, tvSpeedX, tvSpeedXFastest,
          tvSpeedXSlowest, viewPoint);
    }
    // The resource name makes the message readable, for example
    // "com.valvobex.wallpaper:id/ad_layout" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id is always one of the ids looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
