/*
 * A template fragment: the view comes only from createContentView, and onViewCreated then runs
 * initView with the saved state, followed by initObserves.
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * Final, so no subclass can bypass createContentView, which must return a non-null view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(inflater, container)
    }

    /** The views exist before initView, and initView runs before initObserves. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserves()
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initObserves()
}
