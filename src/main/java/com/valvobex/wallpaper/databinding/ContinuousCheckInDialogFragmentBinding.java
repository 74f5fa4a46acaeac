/*
 * View binding for the continuous check-in dialog: a LinearLayout root with a close text, a title
 * text, a RecyclerView and a check-in text. Both inflate overloads inflate the layout unattached
 * and then call bind. bind looks up the four children and either returns the holder or throws
 * NullPointerException naming the first missing id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;

/**
 * View binding of R.layout.continuous_check_in_dialog_fragment: the continuous check-in dialog.
 */
public final class ContinuousCheckInDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkInTV;

  @NonNull
  public final TextView closeTV;

  @NonNull
  public final RecyclerView subTasksRV;

  @NonNull
  public final TextView titleTV;

  private ContinuousCheckInDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView checkInTV, @NonNull TextView closeTV, @NonNull RecyclerView subTasksRV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.checkInTV = checkInTV;
    this.closeTV = closeTV;
    this.subTasksRV = subTasksRV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuousCheckInDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: there are no layout params from a parent and no attaching, so the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuousCheckInDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.continuous_check_in_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuousCheckInDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run close, title, list, check-in, which differs from the constructor's argument
      // order; when several views are missing, the first one in this order is reported.
      id = R.id.closeTV;
      TextView closeTV = ViewBindings.findChildViewById(rootView, id);
      if (closeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.subTasksRV;
      RecyclerView subTasksRV = ViewBindings.findChildViewById(rootView, id);
      if (subTasksRV == null) {
        break missingId;
      }

      id = R.id.checkInTV;
      TextView checkInTV = ViewBindings.findChildViewById(rootView, id);
      if (checkInTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ContinuousCheckInDialogFragmentBinding((LinearLayout) rootView, checkInTV, closeTV, subTasksRV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
