/*
 * Produces the host activity's default ViewModel factory each time it is invoked.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
	() -> ViewModelProvider.Factory {
	/**
	 * requireActivity throws if the fragment is not attached.
	 */
	override fun invoke(): ViewModelProvider.Factory =
		fragment.requireActivity().defaultViewModelProviderFactory
}
