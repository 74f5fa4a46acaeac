/*
 * Binds the empty-result layout, loaded from R.layout.layout_empty_result, to fields for its root
 * ConstraintLayout and four children: a FrameLayout named adLayout, an image, a text view and a
 * text view used as startBtn. inflate builds the tree and bind checks that each child exists
 * before constructing the binding. Callers then show or fill these views through the fields.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class LayoutEmptyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView emptyTV;

  @NonNull
  public final TextView startBtn;

  /**
   * The constructor only stores references. Any check that views exist happens in bind, so calling
   * this directly skips them.
   */
  public LayoutEmptyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ImageView emptyIV, @NonNull TextView emptyTV,
      @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.emptyIV = emptyIV;
    this.emptyTV = emptyTV;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching so it can be done explicitly below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adLayout, emptyIV, emptyTV, startBtn, and any null jumps out of
    // this block with id left at the failed lookup.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.emptyTV;
      TextView emptyTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyTV == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a ConstraintLayout, or a
      // subclass of it.
      return new LayoutEmptyResultBinding((ConstraintLayout) rootView, adLayout, emptyIV, emptyTV,
          startBtn);
    }
    // For example, a layout without startBtn passes the first three lookups. id is then
    // R.id.startBtn, and getResourceName turns it into the text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
