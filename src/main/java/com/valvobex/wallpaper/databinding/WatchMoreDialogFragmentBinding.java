/*
 * Holds the three text views of the watch-more dialog layout, found once by id when bound, with a
 * LinearLayout root. inflate always inflates without attaching and then adds the root itself when
 * asked. bind checks each view in turn and fails on the first one that is missing.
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

import com.valvobex.wallpaper.R;

/**
 * View binding of R.layout.watch_more_dialog_fragment: the offer of one more rewarded ad.
 */
public final class WatchMoreDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message1TV;

  @NonNull
  public final TextView message2TV;

  @NonNull
  public final TextView okTV;

  private WatchMoreDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView message1TV, @NonNull TextView message2TV, @NonNull TextView okTV) {
    this.rootView = rootView;
    this.message1TV = message1TV;
    this.message2TV = message2TV;
    this.okTV = okTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root the parent's layout parameters. The root
    // is added by hand only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.watch_more_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      id = R.id.message1TV;
      TextView message1TV = ViewBindings.findChildViewById(rootView, id);
      if (message1TV == null) {
        break missingId;
      }

      id = R.id.message2TV;
      TextView message2TV = ViewBindings.findChildViewById(rootView, id);
      if (message2TV == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails.
      return new WatchMoreDialogFragmentBinding((LinearLayout) rootView, message1TV, message2TV, okTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that lacks okTV fails with okTV's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
