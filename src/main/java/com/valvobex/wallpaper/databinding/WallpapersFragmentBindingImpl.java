/*
 * Keeps the feed screen in step with WallpapersViewModel. The feeds list goes to the RecyclerView
 * through setItems, initialLoading and error switch the loading bar and error layout between
 * VISIBLE and GONE, and retryBtn calls retry. Setters and LiveData observers set bits in
 * mDirtyFlags and ask for a rebind. executeBindings reads and clears them under the lock, re-reads
 * each LiveData whose mask matched, and writes only those views. Every LiveData mask here includes
 * the 0x10 bit, so invalidateAll alone refreshes all views.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.FeedItem;

import java.util.List;

/**
 * Binds the feed tab: the list follows viewmodel.feeds, the loading bar viewmodel.initialLoading,
 * the error layout viewmodel.error, and the retry button calls viewmodel.retry().
 */
@SuppressWarnings("unchecked")
public class WallpapersFragmentBindingImpl extends WallpapersFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 (the root and the four bound views) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorTV, 5);
    }
    /**
     * Bits: 0x1 feeds, 0x2 initialLoading, 0x4 error (the three LiveData slots), 0x8 the view
     * model, 0x10 the one-time click listener setup.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback1;

    public WallpapersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WallpapersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots, matched by the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the binding tags keeps these views from being mapped again, and setRootTag
        // stores this binding on the root.
        this.errorLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.retryBtn.setTag(null);
        this.wallpapersRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // This runs last so that mCallback1 already exists when the first bind attaches it. Bit
        // 0x10 matches every mask, so that first bind also sets every view: GONE and a null list
        // while there is no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 4 is the id for viewmodel.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.feed.WallpapersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.feed.WallpapersViewModel Viewmodel) {
        // Only bit 0x8 is added. It is part of the masks 0x19, 0x1a and 0x1c, so the next bind
        // re-reads all three LiveData of the new model and moves the observers to them.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case ids are the slot numbers given to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFeeds((LiveData<List<FeedItem>>) object, fieldId);
            case 1 :
                return onChangeViewmodelInitialLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelError((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelFeeds(LiveData<List<FeedItem>> ViewmodelFeeds, int fieldId) {
        // Only a change reported with field id 0 marks the feeds slot. Any other id returns false
        // and leaves the flags alone; the other two handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInitialLoading(LiveData<Boolean> ViewmodelInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelError(LiveData<Boolean> ViewmodelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change during the bind sets
            // a new bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.feed.WallpapersViewModel viewmodel = mViewmodel;
        LiveData<List<FeedItem>> viewmodelFeeds = null;
        List<FeedItem> viewmodelFeedsGetValue = null;
        LiveData<Boolean> viewmodelInitialLoading = null;
        // These start at 0, but they are written to views only under the same masks that compute
        // them, so the default never reaches a view.
        int viewmodelInitialLoadingViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewmodelError = null;
        int viewmodelErrorViewVISIBLEViewGONE = 0;

        // 0x1f covers every bit, so with no bit set nothing is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewmodel.feeds
                if (viewmodel != null) {
                    viewmodelFeeds = viewmodel.getFeeds();
                }
                // Registering the current LiveData, or null when there is no view model, makes
                // slot 0 follow the feeds of whichever view model is now set.
                updateLiveDataRegistration(0, viewmodelFeeds);
                if (viewmodelFeeds != null) {
                    viewmodelFeedsGetValue = viewmodelFeeds.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewmodel.initialLoading
                if (viewmodel != null) {
                    viewmodelInitialLoading = viewmodel.getInitialLoading();
                }
                updateLiveDataRegistration(1, viewmodelInitialLoading);
                // A null or missing value unboxes to false, which makes the bar GONE; a value of
                // true gives VISIBLE.
                viewmodelInitialLoadingViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewmodelInitialLoading != null ? viewmodelInitialLoading.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewmodel.error
                if (viewmodel != null) {
                    viewmodelError = viewmodel.getError();
                }
                updateLiveDataRegistration(2, viewmodelError);
                viewmodelErrorViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewmodelError != null ? viewmodelError.getValue() : null) ? View.VISIBLE : View.GONE;
            }
        }
        // 0x1c means error, view model or first bind. An initialLoading change alone (0x2) does
        // not touch errorLayout.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.errorLayout.setVisibility(viewmodelErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.loadingBar.setVisibility(viewmodelInitialLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.retryBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The list, which may be null, is handed to setItems for the RecyclerView. With no
            // view model, or no value yet, it is null.
            com.valvobex.wallpaper.ui.feed.WallpapersListBindingKt.setItems(this.wallpapersRecyclerView, viewmodelFeedsGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.feed.WallpapersViewModel viewmodel = mViewmodel;
        // Clicks before the view model is set are ignored.
        if ((viewmodel) != (null)) {
            viewmodel.retry();
        }
    }
}
