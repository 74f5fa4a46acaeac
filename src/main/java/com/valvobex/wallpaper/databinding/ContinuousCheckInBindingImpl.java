/*
 * Concrete binding for the continuous check-in card: it keeps the check-in button enabled only
 * while the model's state allows it and sends button clicks to
 * CoinsCenterViewModel.continuousCheckIn. Two LiveData slots, 0 for the checked-in flag and 1 for
 * the ad-cache flag, are registered during executeBindings. A change in either arrives through
 * onFieldChange, which sets that slot's dirty bit so the framework rebinds. setViewModel marks bit
 * 0x4 and invalidateAll leaves only the listener bit 0x8, and executeBindings snapshots and clears
 * all bits under the instance lock before acting on them.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds R.layout.continuous_check_in (root tag "layout/continuous_check_in_0", bound views tagged binding_N).
 */
@SuppressWarnings("unchecked")
public class ContinuousCheckInBindingImpl extends ContinuousCheckInBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the RecyclerView have ids but no bindings; these entries put them in slots
        // 2 and 3 of the mapped array so the base class receives them.
        sViewsWithIds.put(R.id.continuousCheckInTitleTV, 2);
        sViewsWithIds.put(R.id.continuousCheckTasksRV, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback1;
    /**
     * Bits: 0x1 continuousCheckedIn, 0x2 hasContinuousCheckInAdCache, 0x4 the viewModel, 0x8 the one-time listener setup.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContinuousCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the check-in button, 2 the title and 3 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ContinuousCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the two updateLiveDataRegistration
        // slots used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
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
            return true;
        }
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
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinuousCheckedIn = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasContinuousCheckInAdCache = null;
        boolean checkInCtaEnabled = false;
        // Mask 0x7 covers both LiveData bits and the viewModel bit, so a new model or a change in
        // either flag re-reads and re-registers both sources; with a null model the registration
        // is made with null, which drops any earlier subscription.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelContinuousCheckedIn = viewModel.getContinuousCheckedIn();
            }
            updateLiveDataRegistration(0, viewModelContinuousCheckedIn);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelHasContinuousCheckInAdCache = viewModel.getHasContinuousCheckInAdCache();
            }
            updateLiveDataRegistration(1, viewModelHasContinuousCheckInAdCache);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The button is enabled only when check-in has not happened yet and, if the model
            // reports a reward ad id, an ad is cached; safeUnbox turns a missing value into false.
            // Example: checked-in null, ad id present and cache false gives true && (false ||
            // false || false), which is false, while the same inputs with the cache true give
            // true. getHasContinuousCheckInRewardAdOid is read directly and not observed.
            checkInCtaEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelContinuousCheckedIn != null ? viewModelContinuousCheckedIn.getValue() : null) && (viewModel == null || !viewModel.getHasContinuousCheckInRewardAdOid() || androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasContinuousCheckInAdCache != null ? viewModelHasContinuousCheckInAdCache.getValue() : null));
            this.checkInCta.setEnabled(checkInCtaEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 comes only from invalidateAll, so the listener is attached on the pass that
            // follows it.
            this.checkInCta.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;
        // Clicks before the viewModel is set are ignored.
        if (viewModel == null) {
            return;
        }
        // Passes the clicked view's Context to the model.
        viewModel.continuousCheckIn(callbackArg_0.getContext());
    }
}
