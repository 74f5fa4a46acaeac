/*
 * Binds one day row of the continuous check-in to a Task, writing the task's title and coin value
 * into two text views. setTask records the task, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes a locked snapshot of mDirtyFlags, clears it, and rewrites the texts
 * only when 0x1 was in that snapshot. The icons and contentLayout are only exposed as fields and
 * are never changed here.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds R.layout.continuous_check_in_sub_task (root tag "layout/continuous_check_in_sub_task_0", bound views tagged binding_N).
 */
@SuppressWarnings("unchecked")
public class ContinuousCheckInSubTaskBindingImpl extends ContinuousCheckInSubTaskBinding {

    /**
     * Ids without expressions go after the three tagged views: contentLayout to slot 3, statusIV
     * to slot 4 and checkIV to slot 5. The superclass constructor below reads them in that order.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.statusIV, 4);
        sViewsWithIds.put(R.id.checkIV, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bits: 0x1 the task, 0x2 the one-time listener setup.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContinuousCheckInSubTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single mapBindings pass over root yields all six views, so no per-view lookups are
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ContinuousCheckInSubTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root FrameLayout. Removing its tag and the text views' tags after mapping
        // lets setRootTag mark the root as owned by this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTV.setTag(null);
        this.valueTV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x2 rather than OR-ing it in. Because 0x1 is absent, the texts are not
                // touched by this pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id for task.
        if (2 == variableId) {
            // null is allowed; any other type fails the cast with ClassCastException.
            setTask((com.valvobex.wallpaper.data.model.coin.Task) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that this layout declares no variable with that id.
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.valvobex.wallpaper.data.model.coin.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The actual view update is deferred to executeBindings; calling setTask twice before then
        // still causes one bind, which uses the latest task.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing was handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.data.model.coin.Task task = mTask;
        java.lang.String taskTitle = null;
        java.lang.String taskValue = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null task leaves both strings null, and setText then empties the views.
            if (task != null) {
                taskTitle = task.getTitle();
                // Example: a task whose getValue() returns null is shown as R.string.value
                // formatted with 0.
                taskValue = this.valueTV.getResources().getString(R.string.value, androidx.databinding.ViewDataBinding.safeUnbox(task.getValue()));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, taskTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTV, taskValue);
        }
    }
}
