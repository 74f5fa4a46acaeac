/*
 * Holds the item_crop_shape layout's root FrameLayout and its PathView child. inflate creates the
 * root detached, optionally adds it to the parent, and passes it to bind. bind finds the PathView
 * by id and throws a NullPointerException naming the resource if it is absent.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView;

public final class ItemCropShapeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PathView pvCropShape;

  public ItemCropShapeBinding(@NonNull FrameLayout rootView, @NonNull PathView pvCropShape) {
    this.rootView = rootView;
    this.pvCropShape = pvCropShape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crop_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropShapeBinding bind(@NonNull View rootView) {
    // Leaving the labelled block reports the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.pv_crop_shape;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which leads to the exception below.
      PathView pvCropShape = ViewBindings.findChildViewById(rootView, id);
      if (pvCropShape == null) {
        break missingId;
      }

      return new ItemCropShapeBinding((FrameLayout) rootView, pvCropShape);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
