/*
 * Binds the drawer_item_avatar layout, a LinearLayout root holding an avatar image and text, to
 * typed fields. Both inflate overloads lead into bind, which checks avatarIV first and then
 * avatarTV before it builds the instance, so any binding that exists holds both views. When a
 * child is absent, bind stops at that id and throws a NullPointerException naming it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class DrawerItemAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final TextView avatarTV;

  public DrawerItemAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIV,
      @NonNull TextView avatarTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.avatarTV = avatarTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets its LayoutParams apply to the root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.avatarTV;
      TextView avatarTV = ViewBindings.findChildViewById(rootView, id);
      if (avatarTV == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, or the cast throws.
      return new DrawerItemAvatarBinding((LinearLayout) rootView, avatarIV, avatarTV);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
