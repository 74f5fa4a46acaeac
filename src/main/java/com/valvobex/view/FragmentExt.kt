/*
 * Fragment helpers that run work only when the fragment is attached or resumed, show toasts, and
 * toggle the host activity's action bar, trying the support bar first.
 */
package com.valvobex.view

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

inline fun Fragment.alreadyAdded(block: () -> Unit) {
    if (!isAdded) {
        return
    }

    block()
}

fun Fragment.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // requireActivity throws if the fragment is not attached. The toast uses the application
    // context.
    Toast.makeText(requireActivity().applicationContext, resId, duration).show()
}

fun Fragment.showActionBar() {
    // Does nothing when the fragment has no activity.
    activity?.let {
        if (it is AppCompatActivity) {
            it.supportActionBar?.show()
        } else {
            it.actionBar?.show()
        }
    }
}

fun Fragment.hideActionBar() {
    activity?.let {
        if (it is AppCompatActivity) {
            it.supportActionBar?.hide()
        } else {
            it.actionBar?.hide()
        }
    }
}

@OptIn(ExperimentalContracts::class)
inline fun Fragment.lifecycleResumed(resume: () -> Unit) {
    // Tells the compiler that resume runs at most once and only inside this call, so callers can
    // treat it like inline code.
    contract {
        callsInPlace(resume, InvocationKind.AT_MOST_ONCE)
    }
    // Runs resume only when the fragment is both added and resumed, and skips it quietly
    // otherwise.
    if (isAdded && isResumed) {
        resume()
    }
}
