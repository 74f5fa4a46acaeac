/*
 * Concrete binding for section_title_item: it maps the FrameLayout root and titleTV, and copies
 * the title of the bound SectionItem into titleTV whenever the item changes or the binding is
 * invalidated. setItem and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits and updates the text.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for section_title_item: titleTV shows item.title.
 */
public class SectionTitleItemBindingImpl extends SectionTitleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found by binding tag and none by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public SectionTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slot 1 titleTV, both found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SectionTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags are cleared once mapped, freeing them for other code.
        this.mboundView0.setTag(null);
        this.titleTV.setTag(null);
        setRootTag(root);
        // Raises bit 0x2 so the first pass sets the text even before any item is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind, and assigning it also drops the all-ones value
                // the field starts with.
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
        // 1 is the id for item.
        if (1 == variableId) {
            setItem((com.valvobex.wallpaper.data.model.SectionItem) variable);
        }
        else {
            // Unknown ids return false and leave the item unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.valvobex.wallpaper.data.model.SectionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item, and executeBindings acts on it through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setItem during the pass
        // raises its bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.data.model.SectionItem item = mItem;
        java.lang.String itemTitle = null;

        // The 0x3 mask covers both the item bit and the full-rebind bit. With neither bit set, the
        // text is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                // read item.title
                if (item != null) {
                    // A null item leaves itemTitle null, so the adapter receives null in place of
                    // a title.
                    itemTitle = item.getTitle();
                }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
