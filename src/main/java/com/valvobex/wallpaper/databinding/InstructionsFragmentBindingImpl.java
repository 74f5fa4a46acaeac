/*
 * Connects the instructions fragment's two buttons to InstructionsViewModel.onResult, passing
 * false for the negative button and true for the positive one. The constructor resolves views
 * through sViewsWithIds and mapBindings, creates two OnClickListener callbacks with source ids 1
 * and 2, and calls invalidateAll so the first executeBindings attaches them. setViewModel and
 * invalidateAll set bits in mDirtyFlags, and executeBindings clears them under the object's lock.
 * _internalCallbackOnClick reads the current view model at click time and switches on the source
 * id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class InstructionsFragmentBindingImpl extends InstructionsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two buttons are not listed here; they are reached as slots 1 and 2 of the bindings
        // array, with the root as slot 0, so nine slots are needed in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchView, 3);
        sViewsWithIds.put(R.id.logoIV, 4);
        sViewsWithIds.put(R.id.titleTV, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.contentTV, 7);
        sViewsWithIds.put(R.id.spacer, 8);
    }
    // listeners
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback16;
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback17;

    public InstructionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private InstructionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The tags on the root and on both buttons are cleared once mapBindings has mapped the
        // views.
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2, the bit that executeBindings tests, is set, so the next pass attaches
                // both listeners.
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
        // 3 is the viewModel variable id; any other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.instruction.InstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.instruction.InstructionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1; it only keeps hasPendingBindings true until the
            // next pass, because the view model is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets a setter that runs during the pass
            // queue its bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Both listeners look up mViewModel on each click, so they need attaching only when
            // 0x2 is set, not on every view model change.
            this.negativeBtn.setOnClickListener(mCallback16);
            this.positiveBtn.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.instruction.InstructionsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // An unknown source id matches no case, and the click is ignored, as it is when the view
        // model is null.
        switch(sourceId) {
            case 1: {
                // negative button
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onResult(false);
                }
                break;
            }
            case 2: {
                // positive button
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onResult(true);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
