/*
 * Binds the fragment_set_wp_success layout: a RelativeLayout root holding a FloatingActionButton
 * btnHistory, an AppCompatImageView ivBackPage and a RecyclerView recyclerList. inflate builds the
 * view tree and hands its root to bind. bind checks btn_history, iv_back_page and recycler_list in
 * that order, so when several are missing, the first missing one in that order is the one
 * reported. The instance is created only after all three are found, so every field is non-null.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvobex.wallpaper.R;

public final class FragmentSetWpSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnHistory;

  @NonNull
  public final AppCompatImageView ivBackPage;

  @NonNull
  public final RecyclerView recyclerList;

  public FragmentSetWpSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnHistory, @NonNull AppCompatImageView ivBackPage,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.ivBackPage = ivBackPage;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetWpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetWpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached because attachToRoot is false, which lets bind search it. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_set_wp_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetWpSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_history;
      FloatingActionButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // The layout uses underscore ids such as iv_back_page while the fields use camel case. Each
      // lookup depends on the R.id constant, not on the field name.
      id = R.id.iv_back_page;
      AppCompatImageView ivBackPage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPage == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentSetWpSuccessBinding((RelativeLayout) rootView, btnHistory, ivBackPage,
          recyclerList);
    }
    // getResourceName turns the int id into a readable name; it throws Resources.NotFoundException
    // if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
