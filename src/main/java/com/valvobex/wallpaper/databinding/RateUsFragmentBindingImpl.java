/*
 * Concrete data binding for the rate-us sheet: all eight views carry binding tags and are mapped
 * to slots, and seven of them get click callbacks. Each click is routed by its source id to the
 * current RateUsViewModel. The constructor maps the views, clears their tags, builds callbacks
 * with ids 1 to 7 and calls invalidateAll, and the next executeBindings attaches the listeners.
 * Clicks read mViewModel when they happen, so the view model can be set before or after the
 * listeners go on.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the rate-us sheet: star N (binding_N) calls viewModel.rateScore(N), binding_6 calls
 * viewModel.rate(context) and binding_7 viewModel.close().
 */
@SuppressWarnings("unchecked")
public class RateUsFragmentBindingImpl extends RateUsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * Null because every bound view is found by its binding tag rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /** Bit 0x1 marks the view model and 0x2 the click listener setup. */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.view.View mboundView0;
    /**
     * Slot 7 has no superclass field, so it is held here to receive the close callback.
     */
    @NonNull
    public final android.view.View mboundView7;
    // listeners: index i is the callback of binding_(i + 1)
    @NonNull
    public final com.valvobex.wallpaper.generated.callback.OnClickListener[] mCallbacks =
            new com.valvobex.wallpaper.generated.callback.OnClickListener[7];

    public RateUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot order fixes the mapping used below: 0 is the root, 1 to 5 the stars, 6 rateTV
        // and 7 the view that closes the sheet.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private RateUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView7 = (android.view.View) bindings[7];
        // Clears every binding tag once the array is filled, leaving the tags free for other code.
        for (int i = 0; i < 8; i++) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // listeners
        for (int i = 0; i < 7; i++) {
            // Using source id i + 1 gives star k the id k, rateTV the id 6 and mboundView7 the id
            // 7, matching the branches in _internalCallbackOnClick.
            mCallbacks[i] = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, i + 1);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the all-ones start value so that only the listener bit is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (com.valvobex.wallpaper.BR.viewModel == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.rateus.RateUsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.rateus.RateUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Clicks read mViewModel at click time, so this bit needs no view change. The
            // requested pass just clears it.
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
        // Copying and zeroing the flags under the lock means a setter racing this pass does not
        // lose its bit; it triggers another pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The array order must match mCallbacks, because element i gets callback id i + 1. So
            // tapping start3IV calls rateScore(3), and tapping rateTV calls rate.
            android.view.View[] views = {start1IV, start2IV, start3IV, start4IV, start5IV, rateTV, mboundView7};
            for (int i = 0; i < 7; i++) {
                views[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
        // Without a view model, the click is dropped.
        if (viewModel == null) {
            return;
        }
        // Ids 1 to 5 are the stars and pass straight through as the score. The else covers id 7,
        // the only id above 6 that is created.
        if (sourceId <= 5) {
            viewModel.rateScore(sourceId);
        } else if (sourceId == 6) {
            // The context is taken from the clicked view, which here is rateTV.
            viewModel.rate(callbackArg_0.getContext());
        } else {
            viewModel.close();
        }
    }
}
