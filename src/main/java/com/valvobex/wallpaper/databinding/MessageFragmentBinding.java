/*
 * Binds message_fragment, exposing messageTV as a TextView and okTV as a plain View, so the ok
 * control may be any view type. bind checks messageTV first and okTV second. The constructor runs
 * only when both are found under the root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

/** Binding for message_fragment: the root, messageTV and okTV. */
public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView messageTV;

  /**
   * Typed as View, so callers can attach listeners or change visibility, but any widget-specific
   * call needs a cast.
   */
  @NonNull
  public final View okTV;

  public MessageFragmentBinding(@NonNull View rootView, @NonNull TextView messageTV,
      @NonNull View okTV) {
    this.rootView = rootView;
    this.messageTV = messageTV;
    this.okTV = okTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets both lookups share one failure path, with id holding the last id
    // tried. So if messageTV exists but okTV does not, the message names R.id.okTV.
    missingId: {
      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.okTV;
      View okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      return new MessageFragmentBinding(rootView, messageTV, okTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
