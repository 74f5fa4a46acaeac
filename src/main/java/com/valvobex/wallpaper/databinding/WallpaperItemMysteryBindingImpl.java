/*
 * Concrete binding for the mystery list item: it maps the three child views by id, keeps the root
 * ratio layout in its own field, and on a rebind sets that layout's ratio from the device screen
 * ratio. The constructor's call to invalidateAll sets bit 0x1 and schedules a rebind.
 * executeBindings takes and clears the mask under the object lock and applies the ratio only when
 * that bit was set.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class WallpaperItemMysteryBindingImpl extends WallpaperItemMysteryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child views occupy slots 1 to 3; slot 0 is the root and has no id entry.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMysteryGift, 1);
        sViewsWithIds.put(R.id.tvMysteryTitle, 2);
        sViewsWithIds.put(R.id.btnMysteryVerify, 3);
    }
    // views
    @NonNull
    public final com.valvobex.view.RatioLinearLayout mboundView0;

    public WallpaperItemMysteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WallpaperItemMysteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root is held here because the base class has no field for it; its tag is cleared
        // after mapping.
        this.mboundView0 = (com.valvobex.view.RatioLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; executeBindings applies the ratio
                // when it is set.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps a concurrent invalidateAll for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The ratio is read once from the screen per full invalidation, not on every
                // frame.
                com.valvobex.view.RatioLinearLayoutBindingKt.setLinearRatio(this.mboundView0, com.valvobex.util.DeviceUtilsKt.screenRatio(this.getRoot().getContext()));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
