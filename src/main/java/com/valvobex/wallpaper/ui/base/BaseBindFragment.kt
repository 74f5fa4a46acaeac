/*
 * Builds the fragment's view through getViewBinding and keeps the result in binding for
 * subclasses, clearing the nullable copy when the view is destroyed.
 */
package com.valvobex.wallpaper.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindFragment<Bind : ViewBinding> : BaseFragment() {
    private var _binding: Bind? = null
    lateinit var binding: Bind

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return getViewBinding(inflater, container).also {
            _binding = it
            binding = it
        }.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    /**
     * binding itself keeps pointing at the destroyed view until the next createContentView.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
