/*
 * Like FragmentSelfProvider, each call returns the fragment it wraps.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider2(
	private val fragment: Fragment,
) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
