/*
 * Declares the data-binding base for the large item of the check-in dialog: a check image, a
 * status image, a content LinearLayout, and title and value texts, all bound from a Task. The
 * subclass puts the task's title into the title text and formats its value into the value text.
 * The factories resolve that subclass for R.layout.continuous_check_in_dialog_sub_task_large.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.coin.Task;

/**
 * Base type for R.layout.continuous_check_in_dialog_sub_task_large: one day of the continuous check-in: its title and coins.
 */
public abstract class ContinuousCheckInDialogSubTaskLargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView valueTV;

  @Bindable
  protected Task mTask;

  protected ContinuousCheckInDialogSubTaskLargeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView checkIV
      , LinearLayout contentLayout
      , ImageView statusIV
      , TextView titleTV
      , TextView valueTV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIV = checkIV;
    this.contentLayout = contentLayout;
    this.statusIV = statusIV;
    this.titleTV = titleTV;
    this.valueTV = valueTV;
  }

  /**
   * The subclass records the task, flags it dirty and requests a rebind, and the texts change at
   * the next executeBindings; passing null clears both texts on that pass.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable
  public Task getTask() {
    // Returns the last task passed to setTask, or null before the first call.
    return mTask;
  }

  @NonNull
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ContinuousCheckInDialogSubTaskLargeBinding>inflateInternal(inflater, R.layout.continuous_check_in_dialog_sub_task_large, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  public static ContinuousCheckInDialogSubTaskLargeBinding bind(@NonNull View view) {
    return (ContinuousCheckInDialogSubTaskLargeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.continuous_check_in_dialog_sub_task_large);
  }
}
