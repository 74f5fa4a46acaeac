/*
 * Small single-method contracts for building a value, binding one or two values, and receiving a
 * callback value.
 */
package com.valvobex.wallpaper.misc

/** Builds a [T] from a [F]; the companions of view holders and pages implement it. */
interface IApply<F, T> {
    fun apply(from: F): T
}

interface IBind<T> {
    fun bind(data: T)
}

interface IBind2<A, B> {
    fun bind(first: A, second: B)
}

interface OnFunctionCallBackListener<T> {
    fun onCallBack(value: T)
}
