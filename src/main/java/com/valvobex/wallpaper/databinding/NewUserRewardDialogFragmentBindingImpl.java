/*
 * Binds the new-user reward dialog layout to a NewUserRewardViewModel. The constructor finds ten
 * views by slot, passes nine to the parent, keeps the root FrameLayout and creates one click
 * callback. setViewmodel, also reached through setVariable id 4, stores the view model, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears
 * mDirtyFlags under the object lock and attaches the callback to ctaTV only when 0x2 is set. A tap
 * on ctaTV ends in _internalCallbackOnClick, which calls claim() when a view model is present.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

@SuppressWarnings("unchecked")
public class NewUserRewardDialogFragmentBindingImpl extends NewUserRewardDialogFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 are found by id; slot 0 (root FrameLayout) and slot 1 (ctaTV) are read by
        // the constructor but not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maskIV, 2);
        sViewsWithIds.put(R.id.boxIV, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
        sViewsWithIds.put(R.id.contentTV, 5);
        sViewsWithIds.put(R.id.countTV, 6);
        sViewsWithIds.put(R.id.fakeCoinsEntryLayout, 7);
        sViewsWithIds.put(R.id.coinsBalanceTV, 8);
        sViewsWithIds.put(R.id.coinIV, 9);
    }
    /**
     * All bits set at first, so bindings count as pending until invalidateAll narrows this to 0x2;
     * 0x1 marks a new view model.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback18;

    public NewUserRewardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private NewUserRewardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: boxIV is slot 3, coinIV
        // 9, coinsBalanceTV 8, contentTV 5, countTV 6, ctaTV 1, fakeCoinsEntryLayout 7, maskIV 2
        // and titleTV 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ctaTV.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback18 exists, because the rebind it requests attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings reads only
                // 0x2, so no work is lost.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; for example setVariable(5, x) returns false and leaves mViewmodel
        // unchanged.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback is attached only on a full rebind; a new view model needs no
        // re-registration because the callback reads mViewmodel at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ctaTV.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel viewmodel = mViewmodel;



        // The view model is read once at tap time, so a tap with no view model set does nothing;
        // sourceId and the view go unused because ctaTV carries the only callback.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.claim();
        }
    }
}
