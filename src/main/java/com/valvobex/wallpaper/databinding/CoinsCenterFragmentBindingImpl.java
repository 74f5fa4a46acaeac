/*
 * Implements the coins center binding, driven by two LiveData from the view model. Each
 * executeBindings pass reads the flags and handles every dirty area in turn. It takes that area's
 * LiveData from the view model, registers it in its slot so later value changes reach
 * onFieldChange, and pushes the current value into the view. Setting the view model marks 0x4,
 * which lies in both masks, so both views rebind. A later change of the items LiveData marks 1 <<
 * 1 = 0x2, which only the 0x6 mask catches, so only the list updates.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds R.layout.coins_center_fragment (root tag "layout/coins_center_fragment_0", bound views tagged binding_N).
 */
@SuppressWarnings("unchecked")
public class CoinsCenterFragmentBindingImpl extends CoinsCenterFragmentBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1 coinBalanceText, 0x2 items, 0x4 the viewModel, 0x8 the one-time listener setup.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CoinsCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: the root LinearLayout, the balance TextView and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CoinsCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the balance text and slot 1 for the items.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coinsBalanceTV.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in neither the 0x5 nor the 0x6 mask, so a pass before any view model is
                // set changes no view.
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
                    // For example, slot 1 sets 1L << 1 = 0x2, the items bit.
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
        androidx.lifecycle.LiveData<java.lang.String> viewModelCoinBalanceText = null;
        androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.coins.CoinsCenterItem>> viewModelItems = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelCoinBalanceText = viewModel.getCoinBalanceText();
            }
            // Registering null, as when no view model is set, drops whatever LiveData slot 0 was
            // observing.
            updateLiveDataRegistration(0, viewModelCoinBalanceText);
            // With no view model, or no value yet, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsBalanceTV, viewModelCoinBalanceText != null ? viewModelCoinBalanceText.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            updateLiveDataRegistration(1, viewModelItems);
            // setItems gets null when there is no view model or the items have no value yet.
            com.valvobex.wallpaper.ui.coins.CoinsCenterListBindingKt.setItems(this.recyclerView, viewModelItems != null ? viewModelItems.getValue() : null);
        }
    }
}
