/*
 * Gives typed, non-null references to the views of dialog_apply_diy_wallapepr so callers can skip
 * findViewById. inflate always inflates without attaching, adds the root itself when asked, and
 * then hands the tree to bind. bind looks up each required child by id in a fixed order and stops
 * at the first one missing, throwing with that id's resource name. The constructor is private, so
 * every instance comes from bind and all of its fields are set.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

/**
 * View binding for dialog_apply_diy_wallapepr (the DIY apply bottom sheet).
 */
public final class DialogApplyDiyWallapeprBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to RelativeLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  private DialogApplyDiyWallapeprBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull FrameLayout progressBar,
      @NonNull View setAsBothDivider, @NonNull TextView setAsBothTV,
      @NonNull View setAsScreenlockDivider, @NonNull TextView setAsScreenlockTV,
      @NonNull TextView setAsWallpaperTV) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // adding it.
    View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw below;
    // the return inside is reached only when all seven views are found.
    missingId: {
      id = R.id.adFrame;
      // findChildViewById searches the children of rootView. The generic return is cast on
      // assignment, so a view of the wrong class throws ClassCastException here.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.setAsBothDivider;
      View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothDivider == null) {
        break missingId;
      }
      id = R.id.setAsBothTV;
      TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothTV == null) {
        break missingId;
      }
      id = R.id.setAsScreenlockDivider;
      View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockDivider == null) {
        break missingId;
      }
      id = R.id.setAsScreenlockTV;
      TextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockTV == null) {
        break missingId;
      }
      id = R.id.setAsWallpaperTV;
      TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }
      return new DialogApplyDiyWallapeprBinding((RelativeLayout) rootView, adFrame, progressBar,
          setAsBothDivider, setAsBothTV, setAsScreenlockDivider, setAsScreenlockTV,
          setAsWallpaperTV);
    }
    // getResourceName gives the fully qualified package, type and entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes bind fail at once instead of storing a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
