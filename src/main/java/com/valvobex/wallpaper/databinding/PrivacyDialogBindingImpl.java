/*
 * Concrete data binding for the privacy sheet: it maps the layout's views into slots, wires the
 * two buttons to click callbacks, and routes clicks to the current PrivacyPolicyViewModel.
 * Construction maps the views, clears their tags, creates the callbacks and calls invalidateAll,
 * which raises the listener bit and schedules executeBindings. setViewModel stores the model and
 * schedules another pass. The callbacks read mViewModel only at click time, so a model set after
 * the listeners are attached still receives the clicks.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/** Binds the privacy sheet: positiveBtn (binding_1) calls viewModel.onResult(true), negativeBtn (binding_2) onResult(false). */
@SuppressWarnings("unchecked")
public class PrivacyDialogBindingImpl extends PrivacyDialogBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * Views found by id go into slots 3 to 7. Slots 0 to 2 are filled from binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchView, 3);
        sViewsWithIds.put(R.id.logoIV, 4);
        sViewsWithIds.put(R.id.contentTV, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.spacer, 7);
    }
    /** Bit 0x1 marks the view model and 0x2 the click listener setup. */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @NonNull
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback1;
    @NonNull
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback2;

    public PrivacyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, the two buttons and the five id-mapped views. The array is
        // then handed to the superclass by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PrivacyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[7]
            , (android.view.View) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Once mapBindings has filled the array, the binding tags on the root and both buttons are
        // cleared, freeing the tag for other uses.
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        // Stores this binding on the root so it can later be recovered from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Each callback passes its source id back to this object's _internalCallbackOnClick, so
        // the ids 1 and 2 must match the test made there.
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first pass sees every field and callback already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, dropping the all-ones start value so that only the
        // listener bit stays pending.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any setter call, until executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id is refused with false, and the binding is left unchanged.
        if (com.valvobex.wallpaper.BR.viewModel == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Clicks read mViewModel when they happen, so the view model needs no view update in
            // executeBindings. The pass requested here just clears this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valvobex.wallpaper.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter called during the pass
        // therefore sets them again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a pass after invalidateAll, since that is what sets the
        // 0x2 bit.
        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveBtn.setOnClickListener(mCallback1);
            this.negativeBtn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel viewModel = mViewModel;
        // A click before any view model is set, or after it has been set to null, does nothing.
        if (viewModel != null) {
            viewModel.onResult(sourceId == 1);
        }
    }
}
