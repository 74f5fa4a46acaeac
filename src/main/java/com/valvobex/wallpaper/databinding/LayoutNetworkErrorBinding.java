/*
 * Binds the network-error layout, loaded from R.layout.layout_network_error, to fields for its
 * root ConstraintLayout and four children: a ConstraintLayout Group, an ImageView and two
 * TextViews, one of them used as retryBtn. inflate builds the tree and bind confirms each child is
 * present before constructing the binding. A missing child aborts with an exception that names its
 * id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class LayoutNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this
   * field's visibility affects those views together.
   */
  @NonNull
  public final Group emptyLayout;

  @NonNull
  public final ImageView errorIV;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final TextView retryBtn;

  public LayoutNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyLayout, @NonNull ImageView errorIV, @NonNull TextView errorTV,
      @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorIV = errorIV;
    this.errorTV = errorTV;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving it to the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is empty_layout, errorIV, errorTV, retryBtn, and the first null leaves this
    // block with id set to that view's id.
    missingId: {
      id = R.id.empty_layout;
      Group emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorIV;
      ImageView errorIV = ViewBindings.findChildViewById(rootView, id);
      if (errorIV == null) {
        break missingId;
      }

      id = R.id.errorTV;
      TextView errorTV = ViewBindings.findChildViewById(rootView, id);
      if (errorTV == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new LayoutNetworkErrorBinding((ConstraintLayout) rootView, emptyLayout, errorIV,
          errorTV, retryBtn);
    }
    // For example, a layout lacking errorTV finds emptyLayout and errorIV first, then breaks with
    // id equal to R.id.errorTV, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
