/*
 * Every call returns the same fragment it was constructed with.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(
	private val fragment: Fragment,
) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
