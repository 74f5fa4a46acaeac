/*
 * Holds typed references to the title, content and two button text views of dialog_instructions
 * under a LinearLayout root. inflate inflates detached, attaches the root when asked and delegates
 * to bind. bind looks up each child by id and throws NullPointerException with the resource name
 * of the first child it cannot find, so a built instance always has all four views.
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
 * View binding for dialog_instructions (the builder-style InstructionsDialog).
 */
public final class DialogInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * The title view; it is checked last in bind, after the content and both buttons.
   */
  @NonNull
  public final TextView titleTV;

  private DialogInstructionsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTV,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root goes into parent only through the addView below.
    View root = inflater.inflate(R.layout.dialog_instructions, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can report which view was missing.
    int id;
    missingId: {
      id = R.id.contentTV;
      // The result is cast on assignment, so a view under this id that is not a TextView throws
      // ClassCastException.
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new DialogInstructionsBinding((LinearLayout) rootView, contentTV, negativeBtn,
          positiveBtn, titleTV);
    }
    // getResourceName resolves the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
