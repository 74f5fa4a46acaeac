/*
 * Binds loading_fragment by finding messageTV under a root of any view type. With only one
 * required child, bind needs no labeled block: it looks the id up once and throws at once if it is
 * absent. inflate creates the tree, optionally adds it to the parent, and returns the result of
 * bind.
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

/** Binding for loading_fragment: the root and its messageTV. */
public final class LoadingFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView messageTV;

  public LoadingFragmentBinding(@NonNull View rootView, @NonNull TextView messageTV) {
    this.rootView = rootView;
    this.messageTV = messageTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout parameters here. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.messageTV;
    // Only descendants are searched, so a root that itself carries messageTV does not count. A
    // child with that id but of another type fails the implicit cast with ClassCastException.
    TextView messageTV = ViewBindings.findChildViewById(rootView, id);
    if (messageTV == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new LoadingFragmentBinding(rootView, messageTV);
  }
}
