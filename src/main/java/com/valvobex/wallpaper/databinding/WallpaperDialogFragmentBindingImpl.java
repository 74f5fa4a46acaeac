/*
 * Keeps the wallpaper dialog's views in step with WallpaperDialogViewModel. Setting the view
 * model, or a change in its title, coinValue or unlockByCoin LiveData, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears the bits under the lock and
 * refreshes only the views those bits cover, re-registering the observer of each slot it touches.
 * Clicks on the set, unlock and close views arrive through three OnClickListener objects, and
 * their source ids 1 to 3 choose the view model call in _internalCallbackOnClick.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel;

/**
 * Binding of the daily wallpaper dialog: the title and the coin price follow the view model, the
 * price and the unlock button show for a coin wallpaper (the set button otherwise), and the
 * set, unlock and close views call the view model.
 */
public class WallpaperDialogFragmentBindingImpl extends WallpaperDialogFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id and go into slots 7 to 11. The root and the
        // six tagged views fill slots 0 to 6, which makes the 12 slots that mapBindings is told to
        // fill.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.wallpaperLayout, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.loadingPb, 10);
        sViewsWithIds.put(R.id.authorTV, 11);
    }
    @Nullable
    private final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback1;
    @Nullable
    private final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback2;
    @Nullable
    private final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback3;

    public WallpaperDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WallpaperDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes: slot 0 is title, 1 is
        // coinValue and 2 is unlockByCoin.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.valvobex.view.RatioCardView) bindings[8]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings read keeps these views from being taken as binding
        // views again. setRootTag then stores this binding on the root, so the binding can be
        // found from that view.
        this.titleTV.setTag(null);
        this.valueLayout.setTag(null);
        this.valueTV.setTag(null);
        this.setTV.setTag(null);
        this.unlockTV.setTag(null);
        this.closeIV.setTag(null);
        setRootTag(root);
        // The callbacks must exist before invalidateAll runs, because the first executeBindings
        // attaches them.
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Bits: 0x1 title, 0x2 coinValue, 0x4 unlockByCoin, 0x8 view model, 0x10 listener setup. The
     * all-ones starting value is replaced when invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set here. The masks 0x9, 0xa and 0xc do not include
                // 0x10, so text and visibility are first written when a view model is set or one
                // of its LiveData changes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (4 == variableId) {
            setViewmodel((WallpaperDialogViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewmodel(@Nullable WallpaperDialogViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of the three LiveData slots count. Slot n sets bit 1 << n; for
        // example, a coinValue change in slot 1 sets 0x2.
        if (fieldId != com.valvobex.wallpaper.BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under one lock means a change that arrives during the bind
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WallpaperDialogViewModel viewmodel = mViewmodel;
        LiveData<String> viewmodelTitle = null;
        LiveData<Integer> viewmodelCoinValue = null;
        LiveData<Boolean> viewmodelUnlockByCoin = null;
        if (viewmodel != null) {
            viewmodelTitle = viewmodel.getTitle();
            viewmodelCoinValue = viewmodel.getCoinValue();
            viewmodelUnlockByCoin = viewmodel.getUnlockByCoin();
        }
        // 0x9 means title or view model. A coinValue change alone (0x2) leaves the title
        // untouched, while a new view model (0x8) matches all three masks.
        if ((dirtyFlags & 0x9L) != 0) {
            updateLiveDataRegistration(0, viewmodelTitle);
            this.titleTV.setText(viewmodelTitle != null ? viewmodelTitle.getValue() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            updateLiveDataRegistration(1, viewmodelCoinValue);
            Integer value = viewmodelCoinValue != null ? viewmodelCoinValue.getValue() : null;
            this.valueTV.setText(value != null ? String.valueOf(value) : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            updateLiveDataRegistration(2, viewmodelUnlockByCoin);
            // safeUnbox turns a missing value into false. With no view model or no value yet, the
            // set button shows and the price and unlock button are hidden.
            boolean byCoin = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelUnlockByCoin != null ? viewmodelUnlockByCoin.getValue() : null);
            this.valueLayout.setVisibility(byCoin ? View.VISIBLE : View.GONE);
            this.unlockTV.setVisibility(byCoin ? View.VISIBLE : View.GONE);
            this.setTV.setVisibility(byCoin ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.setTV.setOnClickListener(mCallback1);
            this.unlockTV.setOnClickListener(mCallback2);
            this.closeIV.setOnClickListener(mCallback3);
        }
    }

    /**
     * Clicks that arrive before a view model is set do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        WallpaperDialogViewModel viewmodel = mViewmodel;
        if (viewmodel == null) {
            return;
        }
        // The ids match the ones given to mCallback1 to mCallback3. Set and unlock pass the
        // clicked view's context to the view model.
        switch (sourceId) {
            case 1: viewmodel.download(callbackArg_0.getContext()); break;
            case 2: viewmodel.unlock(callbackArg_0.getContext()); break;
            case 3: viewmodel.close(); break;
        }
    }
}
