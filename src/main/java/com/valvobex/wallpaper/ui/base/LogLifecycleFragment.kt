/*
 * Subclasses inherit debug log lines for the creation, resume, pause and teardown callbacks, each
 * written right after the superclass has run that step.
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment

/** A fragment that logs its lifecycle under its class name. */
open class LogLifecycleFragment : Fragment() {

    /**
     * javaClass is the runtime class, so a subclass logs under its own name rather than this
     * one's.
     */
    private val logTag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(logTag, "onViewCreated")
    }

    override fun onResume() {
        super.onResume()
        Log.d(logTag, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d(logTag, "onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(logTag, "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy")
    }
}
