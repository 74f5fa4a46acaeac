/*
 * Keeps the wallpaper detail views in step with WallpaperDetailViewModel by observing five
 * LiveData values of the model: subscribed, unlocking, current wallpaper, pending coin unlock and
 * coin balance. Each emission sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, recomputes only the visibilities, text and preview that
 * depend on them, and pushes the results to the views. Four views share OnClickListener objects
 * that call back into _internalCallbackOnClick, which forwards each click to the current model.
 * The constructor's invalidateAll ensures the first pass binds everything and attaches the
 * listeners.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

public class WallpaperDetailFragmentBindingImpl extends WallpaperDetailFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * Maps the ids of views that need a field but carry no binding expression to slots 13 to 18 of
     * the bindings array. Slot 0 is the root ConstraintLayout, and slots 1 to 12 are the views
     * that executeBindings updates.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallpapersViewPager, 13);
        sViewsWithIds.put(R.id.currentWallpaperTitle, 14);
        sViewsWithIds.put(R.id.iv_like_wallpaper, 15);
        sViewsWithIds.put(R.id.ctaLayout, 16);
        sViewsWithIds.put(R.id.fakeStatusBar, 17);
        sViewsWithIds.put(R.id.coinIV, 18);
    }
    // variables
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mBlockingCallback;
    /**
     * Each of the four listeners is created once in the constructor with a source id: 1 for unlock
     * all, 2 for set as, 3 for unlock by coin and 4 for blocking. That id selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mUnlockAllCallback;
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mSetAsCallback;
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mUnlockByCoinCallback;

    /**
     * mapBindings fills a 19-slot array from the inflated tree, using sViewsWithIds for slots 13
     * to 18. The private constructor then casts each slot to its view type.
     */
    public WallpaperDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * The 5 passed up is the count of observed LiveData fields, which use local ids 0 to 4 in
     * onFieldChange and updateLiveDataRegistration. The cast slots must line up with the abstract
     * constructor's parameter order; a mismatched slot would put the wrong view in a field or fail
     * on the cast.
     */
    private WallpaperDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[9]
            , (com.valvobex.view.FakeStatusBarView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Clears the tags on the views that mapBindings located through the layout. setRootTag
        // then ties this binding to the root view.
        this.adLayout.setTag(null);
        this.blockView.setTag(null);
        this.coinBtn.setTag(null);
        this.coinsBalanceTV.setTag(null);
        this.coinsEntryLayout.setTag(null);
        this.dialogDimLayer.setTag(null);
        this.ivLuckyAction.setTag(null);
        this.llFunctionGroup.setTag(null);
        this.loadingBar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.previewIV.setTag(null);
        this.setBtn.setTag(null);
        this.unlockAllTV.setTag(null);
        setRootTag(root);
        // listeners
        mBlockingCallback = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 4);
        mUnlockAllCallback = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mSetAsCallback = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mUnlockByCoinCallback = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        // Runs after the listeners exist, because the first executeBindings attaches them. Until
        // that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Setting the flags to 0x40 alone is enough, because every top-level mask tested in
     * executeBindings includes bit 0x40. All values are therefore recomputed, and the block that
     * sets click listeners, guarded by 0x40 only, runs as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit or invalidation bit has been recorded but not yet consumed
     * by executeBindings.
     */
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
     * Generic setter keyed by variable id. Only id 3 is accepted, and it is cast and routed to
     * setViewModel. Any other id returns false and leaves the binding untouched. A value that is
     * not a WallpaperDetailViewModel fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every top-level mask of executeBindings, so a new model, or null, recomputes
     * every view. It also re-registers the five LiveData observers against whatever the new model
     * returns. notifyPropertyChanged uses the same id 3 that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under local id 0 to 4 emits. The id picks the handler, and
     * the cast matches the type registered for that id. Returning true asks for a rebind, and an
     * unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubscribed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUnlocking((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurWallpaper((androidx.lifecycle.LiveData<com.valvobex.wallpaper.data.model.Wallpaper>) object, fieldId);
            case 3 :
                return onChangeViewModelUnlockByCoinsPending((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCoinsBalance((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and sets its own bit: subscribed 0x1, unlocking 0x2,
     * curWallpaper 0x4, unlockByCoinsPending 0x8 and coinsBalance 0x10. Any other fieldId returns
     * false, so no rebind follows.
     */
    private boolean onChangeViewModelSubscribed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubscribed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnlocking(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUnlocking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurWallpaper(androidx.lifecycle.LiveData<com.valvobex.wallpaper.data.model.Wallpaper> ViewModelCurWallpaper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnlockByCoinsPending(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUnlockByCoinsPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinsBalance(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCoinsBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeros the flags under the same lock that the setters use. A change arriving
     * during this pass therefore sets fresh bits for the next pass instead of being erased. Bits
     * 0x80 and above are added only to the local copy, to record which side of each condition was
     * taken, so that later blocks read the wallpaper's flags only when the chosen side needs them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so one pass works against a single model. When it
        // is null, every LiveData stays null and every derived value keeps the default declared
        // below.
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubscribed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnlocking = null;
        boolean viewModelSubscribedGetValue = false;
        boolean viewModelUnlockingGetValue = false;
        boolean viewModelSubscribedGetValueNot = false;
        boolean viewModelUnlockingGetValueNot = false;
        int viewModelSubscribedViewINVISIBLEViewVISIBLE = 0;
        int viewModelUnlockingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.valvobex.wallpaper.data.model.Wallpaper> viewModelCurWallpaper = null;
        com.valvobex.wallpaper.data.model.Wallpaper viewModelCurWallpaperGetValue = null;
        boolean viewModelCurWallpaperGetHasMysteryAndUnlock = false;
        int viewModelCurWallpaperGetHasMysteryAndUnlockViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnlockByCoinsPending = null;
        boolean viewModelUnlockByCoinsPendingGetValue = false;
        int viewModelUnlockByCoinsPendingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoinsBalance = null;
        java.lang.Integer viewModelCoinsBalanceGetValue = null;
        java.lang.String stringValueOfViewModelCoinsBalanceGetValue = null;
        boolean viewModelCurWallpaperGetHasMysteryAndUnlockNot = false;
        boolean viewModelCurWallpaperGetUnlockByCoin = false;
        boolean viewModelUnlockingNotAndUnlockByCoin = false;
        boolean viewModelUnlockingOrUnlockByCoin = false;
        boolean viewModelUnlockingAndNotHasMystery = false;
        int viewModelUnlockingAndNotHasMysteryViewVISIBLEViewGONE = 0;
        boolean showCoinBtn = false;
        int showCoinBtnViewVISIBLEViewGONE = 0;
        boolean viewModelUnlockingOrUnlockByCoinOrHasMystery = false;
        boolean hideSetBtn = false;
        int hideSetBtnViewGONEViewVISIBLE = 0;

        // 0x7f covers bits 0 to 6, so this block runs for any LiveData change, a new model or the
        // initial pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x67 includes curWallpaper (0x4) as well as subscribed and unlocking. Both
            // flags are read whenever any of the three changes, because coinBtn and setBtn are
            // derived from all of them.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subscribed
                        viewModelSubscribed = viewModel.getSubscribed();
                        // read viewModel.unlocking
                        viewModelUnlocking = viewModel.getUnlocking();
                    }
                // Registration happens on every pass, so observation follows whichever LiveData
                // instance the current model returns under each local id.
                updateLiveDataRegistration(0, viewModelSubscribed);
                updateLiveDataRegistration(1, viewModelUnlocking);


                // read viewModel.subscribed.getValue()
                viewModelSubscribedGetValue = ViewDataBinding.safeUnbox(viewModelSubscribed != null ? viewModelSubscribed.getValue() : null);
                // read viewModel.unlocking.getValue()
                viewModelUnlockingGetValue = ViewDataBinding.safeUnbox(viewModelUnlocking != null ? viewModelUnlocking.getValue() : null);
                // safeUnbox above turns a null LiveData or a null value into false. With no value
                // yet, adLayout shows and blockView is hidden.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelSubscribedGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelUnlockingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (viewModelUnlockingGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x66L) != 0) {
                    if (viewModelUnlockingGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // When subscribed, adLayout becomes INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.subscribed.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelSubscribedViewINVISIBLEViewVISIBLE = ((viewModelSubscribedGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                // read !viewModel.subscribed.getValue()
                viewModelSubscribedGetValueNot = !viewModelSubscribedGetValue;
                // read !viewModel.unlocking.getValue()
                viewModelUnlockingGetValueNot = !viewModelUnlockingGetValue;
                // These branch bits gate later work. 0x4000000 (not subscribed) enables the chain
                // that can hide setBtn, and 0x10000 (not unlocking) enables reading the
                // wallpaper's unlockByCoin.
                if ((dirtyFlags & 0x67L) != 0) {
                    if (viewModelSubscribedGetValueNot) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x67L) != 0) {
                    if (viewModelUnlockingGetValueNot) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // blockView is VISIBLE only while unlocking. It is the view wired to the blocking
                // callback.
                if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.unlocking.getValue() ? View.VISIBLE : View.GONE
                    viewModelUnlockingViewVISIBLEViewGONE = ((viewModelUnlockingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // A null wallpaper counts as hasMysteryAndUnlock false, so llFunctionGroup is shown.
            // llFunctionGroup is GONE only when the current wallpaper reports that flag.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.curWallpaper
                        viewModelCurWallpaper = viewModel.getCurWallpaper();
                    }
                updateLiveDataRegistration(2, viewModelCurWallpaper);


                if (viewModelCurWallpaper != null) {
                    // read viewModel.curWallpaper.getValue()
                    viewModelCurWallpaperGetValue = viewModelCurWallpaper.getValue();
                }


                if (viewModelCurWallpaperGetValue != null) {
                    // read viewModel.curWallpaper.getValue().getHasMysteryAndUnlock()
                    viewModelCurWallpaperGetHasMysteryAndUnlock = viewModelCurWallpaperGetValue.getHasMysteryAndUnlock();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelCurWallpaperGetHasMysteryAndUnlock) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.curWallpaper.getValue().getHasMysteryAndUnlock() ? View.GONE : View.VISIBLE
                    viewModelCurWallpaperGetHasMysteryAndUnlockViewGONEViewVISIBLE = ((viewModelCurWallpaperGetHasMysteryAndUnlock) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // One pending flag drives three views together: coinsEntryLayout, dialogDimLayer and
            // ivLuckyAction are VISIBLE while it is true. They are GONE when it is false or null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unlockByCoinsPending
                        viewModelUnlockByCoinsPending = viewModel.getUnlockByCoinsPending();
                    }
                updateLiveDataRegistration(3, viewModelUnlockByCoinsPending);


                // read viewModel.unlockByCoinsPending.getValue()
                viewModelUnlockByCoinsPendingGetValue = ViewDataBinding.safeUnbox(viewModelUnlockByCoinsPending != null ? viewModelUnlockByCoinsPending.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelUnlockByCoinsPendingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.unlockByCoinsPending.getValue() ? View.VISIBLE : View.GONE
                viewModelUnlockByCoinsPendingViewVISIBLEViewGONE = ((viewModelUnlockByCoinsPendingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // toString is called only on a non-null Integer. A balance of 150 shows as "150", and
            // a missing balance passes null text to the adapter.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coinsBalance
                        viewModelCoinsBalance = viewModel.getCoinsBalance();
                    }
                updateLiveDataRegistration(4, viewModelCoinsBalance);


                if (viewModelCoinsBalance != null) {
                    // read viewModel.coinsBalance.getValue()
                    viewModelCoinsBalanceGetValue = viewModelCoinsBalance.getValue();
                }


                if (viewModelCoinsBalanceGetValue != null) {
                    // read viewModel.coinsBalance.getValue().toString()
                    stringValueOfViewModelCoinsBalanceGetValue = viewModelCoinsBalanceGetValue.toString();
                }
            }
        }
        // This second read of curWallpaper runs only when a recorded branch needs the wallpaper's
        // flags. 0x10000 and 0x20000000 need unlockByCoin, and 0x100000000 (unlocking true) needs
        // hasMysteryAndUnlock for loadingBar. Registering again under id 2 keeps the observer on
        // the same LiveData.
        if ((dirtyFlags & 0x120010000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.curWallpaper
                    viewModelCurWallpaper = viewModel.getCurWallpaper();
                }
            updateLiveDataRegistration(2, viewModelCurWallpaper);


                if (viewModelCurWallpaper != null) {
                    // read viewModel.curWallpaper.getValue()
                    viewModelCurWallpaperGetValue = viewModelCurWallpaper.getValue();
                }
            if ((dirtyFlags & 0x100000000L) != 0) {


                    if (viewModelCurWallpaperGetValue != null) {
                        // read viewModel.curWallpaper.getValue().getHasMysteryAndUnlock()
                        viewModelCurWallpaperGetHasMysteryAndUnlock = viewModelCurWallpaperGetValue.getHasMysteryAndUnlock();
                    }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelCurWallpaperGetHasMysteryAndUnlock) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read !viewModel.curWallpaper.getValue().getHasMysteryAndUnlock()
                    viewModelCurWallpaperGetHasMysteryAndUnlockNot = !viewModelCurWallpaperGetHasMysteryAndUnlock;
            }
            // A null wallpaper leaves unlockByCoin false, which hides coinBtn and does not by
            // itself hide setBtn.
            if ((dirtyFlags & 0x20010000L) != 0) {


                    if (viewModelCurWallpaperGetValue != null) {
                        // read viewModel.curWallpaper.getValue().getUnlockByCoin()
                        viewModelCurWallpaperGetUnlockByCoin = viewModelCurWallpaperGetValue.getUnlockByCoin();
                    }
            }
        }
        // Example: unlocking false with unlockByCoin true gives true here. With unlocking true the
        // result is false, and unlockByCoin is not needed.
        if ((dirtyFlags & 0x67L) != 0) {

                // read !viewModel.unlocking.getValue() ? viewModel.curWallpaper.getValue().getUnlockByCoin() : false
                viewModelUnlockingNotAndUnlockByCoin = ((viewModelUnlockingGetValueNot) ? (viewModelCurWallpaperGetUnlockByCoin) : (false));
            if ((dirtyFlags & 0x67L) != 0) {
                if (viewModelUnlockingNotAndUnlockByCoin) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Runs only for a non-subscriber (0x4000000). Unlocking true short-circuits to true, so
        // unlockByCoin is consulted only when not unlocking.
        if ((dirtyFlags & 0x4000000L) != 0) {

                // read viewModel.unlocking.getValue() ? true : viewModel.curWallpaper.getValue().getUnlockByCoin()
                viewModelUnlockingOrUnlockByCoin = ((viewModelUnlockingGetValue) ? (true) : (viewModelCurWallpaperGetUnlockByCoin));
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (viewModelUnlockingOrUnlockByCoin) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // loadingBar is VISIBLE only while unlocking and the wallpaper lacks hasMysteryAndUnlock.
        // With unlocking false, the wallpaper flag plays no part.
        if ((dirtyFlags & 0x66L) != 0) {

                // read viewModel.unlocking.getValue() ? !viewModel.curWallpaper.getValue().getHasMysteryAndUnlock() : false
                viewModelUnlockingAndNotHasMystery = ((viewModelUnlockingGetValue) ? (viewModelCurWallpaperGetHasMysteryAndUnlockNot) : (false));
            if ((dirtyFlags & 0x66L) != 0) {
                if (viewModelUnlockingAndNotHasMystery) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                viewModelUnlockingAndNotHasMysteryViewVISIBLEViewGONE = ((viewModelUnlockingAndNotHasMystery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: subscribed false, unlocking false and unlockByCoin true give showCoinBtn
        // true, so coinBtn is VISIBLE. Being subscribed or unlocking makes it GONE.
        if ((dirtyFlags & 0x67L) != 0) {

                // read (!viewModel.unlocking.getValue() ? viewModel.curWallpaper.getValue().getUnlockByCoin() : false) ? !viewModel.subscribed.getValue() : false
                showCoinBtn = ((viewModelUnlockingNotAndUnlockByCoin) ? (viewModelSubscribedGetValueNot) : (false));
            if ((dirtyFlags & 0x67L) != 0) {
                if (showCoinBtn) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                showCoinBtnViewVISIBLEViewGONE = ((showCoinBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached when neither unlocking nor unlockByCoin held (0x800000). The third term of the
        // setBtn condition, hasMysteryAndUnlock, must then be read from the wallpaper.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.curWallpaper
                    viewModelCurWallpaper = viewModel.getCurWallpaper();
                }
            updateLiveDataRegistration(2, viewModelCurWallpaper);


                if (viewModelCurWallpaper != null) {
                    // read viewModel.curWallpaper.getValue()
                    viewModelCurWallpaperGetValue = viewModelCurWallpaper.getValue();
                }


                if (viewModelCurWallpaperGetValue != null) {
                    // read viewModel.curWallpaper.getValue().getHasMysteryAndUnlock()
                    viewModelCurWallpaperGetHasMysteryAndUnlock = viewModelCurWallpaperGetValue.getHasMysteryAndUnlock();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelCurWallpaperGetHasMysteryAndUnlock) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
        }

        if ((dirtyFlags & 0x4000000L) != 0) {

                // read (viewModel.unlocking.getValue() ? true : viewModel.curWallpaper.getValue().getUnlockByCoin()) ? true : viewModel.curWallpaper.getValue().getHasMysteryAndUnlock()
                viewModelUnlockingOrUnlockByCoinOrHasMystery = ((viewModelUnlockingOrUnlockByCoin) ? (true) : (viewModelCurWallpaperGetHasMysteryAndUnlock));
        }
        // A subscriber always sees setBtn. A non-subscriber loses it (GONE) when unlocking,
        // unlockByCoin or hasMysteryAndUnlock holds. In the coinBtn example above, setBtn is
        // hidden and coinBtn is shown in its place.
        if ((dirtyFlags & 0x67L) != 0) {

                // read !viewModel.subscribed.getValue() ? (...) : false
                hideSetBtn = ((viewModelSubscribedGetValueNot) ? (viewModelUnlockingOrUnlockByCoinOrHasMystery) : (false));
            if ((dirtyFlags & 0x67L) != 0) {
                if (hideSetBtn) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                hideSetBtnViewGONEViewVISIBLE = ((hideSetBtn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Each view update is guarded by the same mask used to compute its value, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            this.adLayout.setVisibility(viewModelSubscribedViewINVISIBLEViewVISIBLE);
        }
        // Listeners are attached only on the initial pass. They read mViewModel at click time, so
        // a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.blockView.setOnClickListener(mBlockingCallback);
            this.coinBtn.setOnClickListener(mUnlockByCoinCallback);
            this.setBtn.setOnClickListener(mSetAsCallback);
            this.unlockAllTV.setOnClickListener(mUnlockAllCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.blockView.setVisibility(viewModelUnlockingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            this.coinBtn.setVisibility(showCoinBtnViewVISIBLEViewGONE);
            this.setBtn.setVisibility(hideSetBtnViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The text adapter receives null when there is no balance and the digit string
            // otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsBalanceTV, stringValueOfViewModelCoinsBalanceGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.coinsEntryLayout.setVisibility(viewModelUnlockByCoinsPendingViewVISIBLEViewGONE);
            this.dialogDimLayer.setVisibility(viewModelUnlockByCoinsPendingViewVISIBLEViewGONE);
            this.ivLuckyAction.setVisibility(viewModelUnlockByCoinsPendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.llFunctionGroup.setVisibility(viewModelCurWallpaperGetHasMysteryAndUnlockViewGONEViewVISIBLE);
            // blur receives the current wallpaper itself, which may be null. It is called whenever
            // the wallpaper or the model changes.
            com.valvobex.wallpaper.ui.detail.WallpaperPagerBindingKt.blur(this.previewIV, viewModelCurWallpaperGetValue);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            this.loadingBar.setVisibility(viewModelUnlockingAndNotHasMysteryViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // callbackArg_0.getContext()
        android.content.Context callbackArg_0Context = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_ = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull__ = false;



        // sourceId is the id fixed for each listener in the constructor. Every case uses the
        // locally copied model and does nothing when it is null. Cases 2 and 3 also require the
        // clicked view, because its Context is passed on.
        switch(sourceId) {
            // Source 1 comes from unlockAllTV.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.unlockAll();
                }
                break;
            }
            // Source 2 comes from setBtn, which passes the clicked view's Context to setAs.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull_ = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_ && callbackArg_0 != null) {
                    // callbackArg_0.getContext()
                    callbackArg_0Context = callbackArg_0.getContext();




                    viewModel.setAs(callbackArg_0Context);
                }
                break;
            }
            // Source 3 comes from coinBtn, which is only VISIBLE under the showCoinBtn rule, and
            // passes the view's Context to tryUnlockByCoin.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull__ = (viewModel) != (null);
                if (viewModelJavaLangObjectNull__ && callbackArg_0 != null) {
                    // callbackArg_0.getContext()
                    callbackArg_0Context = callbackArg_0.getContext();




                    viewModel.tryUnlockByCoin(callbackArg_0Context);
                }
                break;
            }
            // Source 4 comes from blockView, which is VISIBLE only while unlocking.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.blocking();
                }
                break;
            }
        }
    }
    // dirty flags: bits 0-4 are the view model's LiveData fields, bit 5 the view model,
    // bit 6 the initial binding; higher bits record which branch of each condition was taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
