/*
 * Produces the host activity's ViewModelStore, so view models are shared with the activity.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
	private val fragment: Fragment,
) : () -> ViewModelStore {
	/**
	 * Throws if the fragment is detached.
	 */
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
