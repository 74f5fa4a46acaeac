/*
 * Holds typed references to the views of the activity_diy_upload layout, so callers reach them
 * without repeated ID lookups. A caller can get an instance from inflate, which builds the layout
 * and passes its root to bind. A caller can also call bind directly on a tree that is already
 * inflated. bind looks up eight children in a fixed order and throws at the first one that is
 * absent, so a returned instance has every field set.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

public final class ActivityDiyUploadBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText designerET;

  @NonNull
  public final TextView designerTV;

  @NonNull
  public final DiyPreviewLayout diyPreview;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final EditText titleET;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button uploadBtn;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each one
   * was found.
   */
  public ActivityDiyUploadBinding(@NonNull LinearLayout rootView, @NonNull EditText designerET,
      @NonNull TextView designerTV, @NonNull DiyPreviewLayout diyPreview,
      @NonNull View fakeStatusBar, @NonNull EditText titleET, @NonNull TextView titleTV,
      @NonNull Toolbar toolbar, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.designerET = designerET;
    this.designerTV = designerTV;
    this.diyPreview = diyPreview;
    this.fakeStatusBar = fakeStatusBar;
    this.titleET = titleET;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container, and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the value here is
    // the layout's own root and not the parent, which LayoutInflater would otherwise return. The
    // parent is still passed so it can supply layout params. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_diy_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Any break skips the return and falls to the error path below, with id holding the view that
    // was not found. For example, if designerET and designerTV are found but diy_preview is not,
    // id is R.id.diy_preview and the exception names that resource.
    missingId: {
      id = R.id.designerET;
      EditText designerET = ViewBindings.findChildViewById(rootView, id);
      if (designerET == null) {
        break missingId;
      }

      id = R.id.designerTV;
      TextView designerTV = ViewBindings.findChildViewById(rootView, id);
      if (designerTV == null) {
        break missingId;
      }

      id = R.id.diy_preview;
      DiyPreviewLayout diyPreview = ViewBindings.findChildViewById(rootView, id);
      if (diyPreview == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.titleET;
      EditText titleET = ViewBindings.findChildViewById(rootView, id);
      if (titleET == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException here,
      // after all eight children have been found.
      return new ActivityDiyUploadBinding((LinearLayout) rootView, designerET, designerTV,
          diyPreview, fakeStatusBar, titleET, titleTV, toolbar, uploadBtn);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for the message, and
    // it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
