/*
 * Implements the video pager item binding: it maps tagged views into an array, fills the base
 * class's view fields from that array, and puts one click listener on the root CardView. Pending
 * work is tracked in mDirtyFlags under a lock on this object. Setters and invalidateAll set bits
 * and request a rebind, and executeBindings reads and clears them. Clicks go through mCallback11
 * to _internalCallbackOnClick, which forwards them to the current view model.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.generated.callback.OnClickListener;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public class VideoWallpaperPagerItemBindingImpl extends VideoWallpaperPagerItemBinding implements OnClickListener.Listener {

    /**
     * Maps each child view id to its index in the bindings array; index 0 is kept for the root
     * CardView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
        sViewsWithIds.put(R.id.authorTV, 4);
        sViewsWithIds.put(R.id.valueLayout, 5);
        sViewsWithIds.put(R.id.valueTV, 6);
        sViewsWithIds.put(R.id.mysteryView, 7);
    }
    @NonNull
    public final CardView mboundView0;
    @Nullable
    public final OnClickListener mCallback11;

    public VideoWallpaperPagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private VideoWallpaperPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (MysteryWallpaperView) bindings[7]
            , (PlayerView) bindings[1]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[6]
            );
        // After mapping, the root's tag is cleared, and setRootTag then stores this binding on
        // root.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId when the listener fires.
        mCallback11 = new OnClickListener(this, 1);
        // The constructor ends by invalidating, so the first executeBindings sees 0x4 and installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value, leaving
                // only bit 0x4 set.
                mDirtyFlags = 0x4L;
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

    /**
     * Dispatches by variable id: 5 goes to setWallpaper and 3 to setViewModel; any other id leaves
     * state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setWallpaper((Wallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallpaper(@Nullable Wallpaper wallpaper) {
        this.mWallpaper = wallpaper;
    }

    public void setViewModel(@Nullable WallpaperDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed; executeBindings acts only on 0x4, so this bit
            // is cleared without changing any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no fields are observed, which matches the local field count of 0 passed to
        // the base class.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter running at the same time
            // marks its bits for the next pass and does not lose them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4 is only set by invalidateAll, so the click listener is attached once
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
        }
    }

    /**
     * sourceId is not read because only one callback exists. The view model is read once into a
     * local, so the null check and the call use the same reference, and a click is ignored when no
     * view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , View viewVal) {
        WallpaperDetailViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull && viewVal != null) {
            viewModel.onItemClick(viewVal.getContext());
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
