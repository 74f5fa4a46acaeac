/*
 * Holds typed references to the views of the subscribe_activity layout, so callers reach them
 * without repeated lookups. The inflate overloads create the layout and pass its root to bind.
 * bind searches for each of the 22 required children by id in a fixed order and builds the binding
 * only when all of them are found. The root itself must be a ConstraintLayout because bind casts
 * it, and every field is final, so the binding reflects the view tree as it was at bind time.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class SubscribeActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final FrameLayout continueLayout;

  /**
   * ConstraintLayout Group, which changes the visibility of all the views it references at once;
   * which views those are is set in the layout.
   */
  @NonNull
  public final Group ctaGroup;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View ctaLayout;

  @NonNull
  public final Space ctaSpace;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final TextView hint1TV;

  @NonNull
  public final TextView hint2TV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView resultBodyTV;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final TextView resultTitleTV;

  /**
   * The seven rights image views are separate fields, not a collection, and each has its own
   * lookup in bind.
   */
  @NonNull
  public final ImageView rightsIV1;

  @NonNull
  public final ImageView rightsIV2;

  @NonNull
  public final ImageView rightsIV3;

  @NonNull
  public final ImageView rightsIV4;

  @NonNull
  public final ImageView rightsIV5;

  @NonNull
  public final ImageView rightsIV6;

  @NonNull
  public final ImageView rightsIV7;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final RecyclerView subsRV;

  /**
   * Only stores views that have already been found; it does no lookup or null check, so a caller
   * other than bind must supply every view itself.
   */
  public SubscribeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull FrameLayout continueLayout, @NonNull Group ctaGroup, @NonNull View ctaLayout,
      @NonNull Space ctaSpace, @NonNull TextView descTV, @NonNull TextView hint1TV,
      @NonNull TextView hint2TV, @NonNull ImageView logoIV, @NonNull TextView resultBodyTV,
      @NonNull Group resultGroup, @NonNull TextView resultTitleTV, @NonNull ImageView rightsIV1,
      @NonNull ImageView rightsIV2, @NonNull ImageView rightsIV3, @NonNull ImageView rightsIV4,
      @NonNull ImageView rightsIV5, @NonNull ImageView rightsIV6, @NonNull ImageView rightsIV7,
      @NonNull NestedScrollView scrollView, @NonNull View shadowView,
      @NonNull RecyclerView subsRV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.continueLayout = continueLayout;
    this.ctaGroup = ctaGroup;
    this.ctaLayout = ctaLayout;
    this.ctaSpace = ctaSpace;
    this.descTV = descTV;
    this.hint1TV = hint1TV;
    this.hint2TV = hint2TV;
    this.logoIV = logoIV;
    this.resultBodyTV = resultBodyTV;
    this.resultGroup = resultGroup;
    this.resultTitleTV = resultTitleTV;
    this.rightsIV1 = rightsIV1;
    this.rightsIV2 = rightsIV2;
    this.rightsIV3 = rightsIV3;
    this.rightsIV4 = rightsIV4;
    this.rightsIV5 = rightsIV5;
    this.rightsIV6 = rightsIV6;
    this.rightsIV7 = rightsIV7;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.subsRV = subsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied at
   * inflation.
   */
  @NonNull
  public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent's layout params are
    // applied, then adds the view explicitly; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subscribe_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeActivityBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.closeIV;
      // Returns null when no descendant of rootView has this id, which triggers the break.
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.continueLayout;
      FrameLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.ctaGroup;
      Group ctaGroup = ViewBindings.findChildViewById(rootView, id);
      if (ctaGroup == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      View ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.ctaSpace;
      Space ctaSpace = ViewBindings.findChildViewById(rootView, id);
      if (ctaSpace == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.hint1TV;
      TextView hint1TV = ViewBindings.findChildViewById(rootView, id);
      if (hint1TV == null) {
        break missingId;
      }

      id = R.id.hint2TV;
      TextView hint2TV = ViewBindings.findChildViewById(rootView, id);
      if (hint2TV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.resultBodyTV;
      TextView resultBodyTV = ViewBindings.findChildViewById(rootView, id);
      if (resultBodyTV == null) {
        break missingId;
      }

      id = R.id.resultGroup;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.resultTitleTV;
      TextView resultTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleTV == null) {
        break missingId;
      }

      id = R.id.rightsIV1;
      ImageView rightsIV1 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV1 == null) {
        break missingId;
      }

      id = R.id.rightsIV2;
      ImageView rightsIV2 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV2 == null) {
        break missingId;
      }

      id = R.id.rightsIV3;
      ImageView rightsIV3 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV3 == null) {
        break missingId;
      }

      id = R.id.rightsIV4;
      ImageView rightsIV4 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV4 == null) {
        break missingId;
      }

      id = R.id.rightsIV5;
      ImageView rightsIV5 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV5 == null) {
        break missingId;
      }

      id = R.id.rightsIV6;
      ImageView rightsIV6 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV6 == null) {
        break missingId;
      }

      id = R.id.rightsIV7;
      ImageView rightsIV7 = ViewBindings.findChildViewById(rootView, id);
      if (rightsIV7 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.subsRV;
      RecyclerView subsRV = ViewBindings.findChildViewById(rootView, id);
      if (subsRV == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new SubscribeActivityBinding((ConstraintLayout) rootView, closeIV, continueLayout,
          ctaGroup, ctaLayout, ctaSpace, descTV, hint1TV, hint2TV, logoIV, resultBodyTV,
          resultGroup, resultTitleTV, rightsIV1, rightsIV2, rightsIV3, rightsIV4, rightsIV5,
          rightsIV6, rightsIV7, scrollView, shadowView, subsRV);
    }
    // getResourceName turns the numeric id into its full name for the message, e.g. a missing
    // ctaSpace gives a message ending in com.valvobex.wallpaper:id/ctaSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
