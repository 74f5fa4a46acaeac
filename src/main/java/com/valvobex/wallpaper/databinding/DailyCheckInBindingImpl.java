/*
 * Drives the daily check-in card from a CoinsCenterViewModel. The button is enabled only when
 * dailyCheckedIn is not true and hasDailyCheckInAdCache is true, and a click calls
 * viewModel.dailyCheckIn. The two LiveData values sit in observable slots 0 and 1, and
 * onFieldChange turns their changes into dirty bits 0x1 and 0x2, while setViewModel sets 0x4.
 * executeBindings re-reads the LiveData and recomputes the enabled state when any of 0x7 is set,
 * and attaches the click listener on 0x8. mCallback1 routes clicks back into
 * _internalCallbackOnClick.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds R.layout.daily_check_in (root tag "layout/daily_check_in_0", bound views tagged binding_N).
 */
@SuppressWarnings("unchecked")
public class DailyCheckInBindingImpl extends DailyCheckInBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * Only titleTV needs an id entry, in slot 2; checkInCta reaches slot 1 through its binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback1;
    /**
     * Bits: 0x1 dailyCheckedIn, 0x2 hasDailyCheckInAdCache, 0x4 the viewModel, 0x8 the one-time listener setup.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DailyCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 3-slot array: the root, checkInCta and titleTV.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DailyCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkInCta.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, so the first bind attaches the listener but skips the 0x7
                // blocks. Registering the LiveData and setting the enabled state wait until
                // setViewModel sets 0x4.
                mDirtyFlags = 0x8L;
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
        // 3 is the id for viewModel.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings fetch both LiveData from the new model, which moves
            // the observers off the old model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are the ids given to updateLiveDataRegistration: 0x1 << slot is its dirty bit.
        if (fieldId == com.valvobex.wallpaper.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the library request a rebind. That rebind sees the new bit and
            // recomputes whether the button is enabled.
            return true;
        }
        // Other property ids are not used by this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDailyCheckedIn = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasDailyCheckInAdCache = null;
        boolean checkInCtaEnabled = false;
        // Any of 0x1, 0x2 and 0x4 reruns all three blocks. With a null viewModel, registering a
        // null LiveData drops the slot's previous observer.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelDailyCheckedIn = viewModel.getDailyCheckedIn();
            }
            updateLiveDataRegistration(0, viewModelDailyCheckedIn);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelHasDailyCheckInAdCache = viewModel.getHasDailyCheckInAdCache();
            }
            updateLiveDataRegistration(1, viewModelHasDailyCheckInAdCache);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked cases: dailyCheckedIn false and cache true gives enabled. dailyCheckedIn true
            // gives disabled whatever the cache is. A null or unset value unboxes to false, so a
            // missing cache value disables the button.
            checkInCtaEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelDailyCheckedIn != null ? viewModelDailyCheckedIn.getValue() : null) && androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasDailyCheckInAdCache != null ? viewModelHasDailyCheckInAdCache.getValue() : null);
            this.checkInCta.setEnabled(checkInCtaEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // 0x8 is set only by invalidateAll, so the listener is attached on the first bind and
            // again only after a later invalidateAll.
            this.checkInCta.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the click reaches whichever model is current. sourceId is not
        // checked because there is only one callback.
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;
        // Clicks before the viewModel is set are ignored.
        if (viewModel == null) {
            return;
        }
        // Passes the clicked view's context, which is the context of checkInCta.
        viewModel.dailyCheckIn(callbackArg_0.getContext());
    }
}
