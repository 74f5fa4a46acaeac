package com.valvobex.wallpaper.ui.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer], as used by the viewModels delegate.
 */
class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The owner is resolved on each invoke, so no store is captured at construction.
        return ownerProducer().viewModelStore
    }
}
