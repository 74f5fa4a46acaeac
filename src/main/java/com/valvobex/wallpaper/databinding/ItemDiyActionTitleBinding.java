/*
 * Wraps the item_diy_action_title layout, whose root is itself the AppCompatTextView, so rootView
 * and tvDiyTitle refer to the same view. inflate builds the view detached and optionally adds it
 * to a parent before bind casts it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemDiyActionTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvDiyTitle;

  public ItemDiyActionTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDiyTitle) {
    this.rootView = rootView;
    this.tvDiyTitle = tvDiyTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyActionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyActionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_action_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyActionTitleBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only case reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvDiyTitle = (AppCompatTextView) rootView;

    // Passing the same view twice keeps getRoot and tvDiyTitle pointing to one object.
    return new ItemDiyActionTitleBinding(tvDiyTitle, tvDiyTitle);
  }
}
