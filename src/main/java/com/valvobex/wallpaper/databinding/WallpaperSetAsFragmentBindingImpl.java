/*
 * Wires the set-as screen's three text options to a WallpaperSetAsViewModel. The constructor maps
 * the inflated hierarchy into an eleven-slot array, hands the typed views to the parent, creates
 * one click listener per option and calls invalidateAll, so the first executeBindings attaches
 * those listeners. Clicks come back through _internalCallbackOnClick, which dispatches on the
 * listener's id and reads mViewModel at click time, so the model can be set before or after
 * binding. mDirtyFlags, guarded by synchronizing on the binding, records what needs refreshing
 * between requestRebind and executeBindings.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class WallpaperSetAsFragmentBindingImpl extends WallpaperSetAsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array built by mapBindings; slots 1 to 3 have no entry
        // here and are located through their view tags, while slot 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adFrame, 4);
        sViewsWithIds.put(R.id.topSpace, 5);
        sViewsWithIds.put(R.id.touchView, 6);
        sViewsWithIds.put(R.id.setAsScreenlockDivider, 7);
        sViewsWithIds.put(R.id.setAsBothDivider, 8);
        sViewsWithIds.put(R.id.bottomSpace, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback7;
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback5;
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback6;

    public WallpaperSetAsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 through 10, the highest index used in sViewsWithIds and in
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private WallpaperSetAsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.Space) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.setAsBothTV.setTag(null);
        this.setAsScreenlockTV.setTag(null);
        this.setAsWallpaperTV.setTag(null);
        setRootTag(root);
        // Each listener's id reaches _internalCallbackOnClick as sourceId; ids 3, 1 and 2 end up
        // on setAsBothTV, setAsWallpaperTV and setAsScreenlockTV in executeBindings.
        mCallback7 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with just flag
                // 0x2, the only flag executeBindings acts on.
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
        // Accepts only variable id 3, the id setViewModel reports through notifyPropertyChanged;
        // any other id returns false and changes nothing, and a value of the wrong type fails the
        // cast.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 schedules a rebind, but executeBindings has no branch for it, because the
            // click handlers read mViewModel when they fire rather than at bind time.
            mDirtyFlags |= 0x1L;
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
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll, which includes construction; setting a
        // view model alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.setAsBothTV.setOnClickListener(mCallback7);
            this.setAsScreenlockTV.setOnClickListener(mCallback6);
            this.setAsWallpaperTV.setOnClickListener(mCallback5);
        }
    }

    // sourceId 1: system wallpaper, 2: lock screen, 3: both
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 2) {
            _internalCallbackOnClick1(sourceId, callbackArg_0);
            return;
        }
        if (sourceId == 3) {
            _internalCallbackOnClick2(sourceId, callbackArg_0);
            return;
        }
        if (sourceId != 1) {
            return;
        }
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model yet, or no clicked view to take a Context from, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




            viewModel.setAsWallpaperSystem(callbackArg_0.getContext());
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




            // Same guard as for id 1: a missing view model or view drops the lock-screen request,
            // and the both-screens path below behaves alike.
            viewModel.setAsWallpaperLock(callbackArg_0.getContext());
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




            viewModel.setAsWallpaperBoth(callbackArg_0.getContext());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
