/*
 * Binds the mystery-wallpaper layout to a Wallpaper and a WallpaperDetailViewModel. The
 * constructor finds five views by slot, creates two click callbacks and marks a full rebind so the
 * first executeBindings attaches them. setWallpaper and setViewModel, which setVariable also
 * reaches by ids 5 and 3, store their value, set a dirty bit and ask for a rebind. mDirtyFlags is
 * shared by those setters and executeBindings and is read and written under synchronized(this). A
 * click on the root LinearLayout or on btnMysteryVerify reaches _internalCallbackOnClick, which
 * hands the click's context and the current wallpaper to tryMysteryTargetWallpaper.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

@SuppressWarnings("unchecked")
public class MysteryWallpapgerViewLayoutBindingImpl extends MysteryWallpapgerViewLayoutBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 4 of the array that mapBindings fills; the constructor also
        // reads slots 0 and 1, which this table does not key by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMysteryGift, 2);
        sViewsWithIds.put(R.id.tvMysteryTitle, 3);
        sViewsWithIds.put(R.id.mysteryUnlockLoading, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it; 0x1 marks a wallpaper change, 0x2 a view model change and 0x4 a
     * full rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback42;
    /**
     * Callback ids 1 (root layout) and 2 (verify button) come back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback41;

    public MysteryWallpapgerViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the verify button, and 2 to 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MysteryWallpapgerViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.btnMysteryVerify.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, because the rebind it requests attaches them in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending 0x1 or 0x2; executeBindings
                // tests only 0x4, so no work is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 and 0x2 from the setters, even though
            // executeBindings acts only on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (5 == variableId) {
            setWallpaper((com.valvobex.wallpaper.data.model.Wallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.Wallpaper Wallpaper) {
        this.mWallpaper = Wallpaper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the same lock the setters use, so a bit set
        // during this pass is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind; a new wallpaper or view model needs no
        // re-registration because the callback reads mWallpaper and mViewModel when the click
        // happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnMysteryVerify.setOnClickListener(mCallback42);
            this.mboundView0.setOnClickListener(mCallback41);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        // wallpaper
        com.valvobex.wallpaper.data.model.Wallpaper wallpaper = mWallpaper;



        // Both sources take the same path: with a non-null view model and a non-null clicked view,
        // the view's context and the wallpaper as of the click (which may be null) go to
        // tryMysteryTargetWallpaper; otherwise the click is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    if (callbackArg_0 != null) {
                        viewModel.tryMysteryTargetWallpaper(callbackArg_0.getContext(), wallpaper);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    if (callbackArg_0 != null) {
                        viewModel.tryMysteryTargetWallpaper(callbackArg_0.getContext(), wallpaper);
                    }
                }
                break;
            }
        }
    }
}
