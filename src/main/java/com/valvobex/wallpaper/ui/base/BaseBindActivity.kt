/*
 * Builds the content view from getViewBinding and stores it in binding during onCreate, before
 * initView runs. onDestroy clears only the nullable copy.
 */
package com.valvobex.wallpaper.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseBindActivity<Bind : ViewBinding> : BaseActivity() {
    private var _binding: Bind? = null
    lateinit var binding: Bind

    final override fun getContentView(): View {
        return getViewBinding().also {
            _binding = it
            binding = it
        }.root
    }

    abstract fun getViewBinding(): Bind

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
