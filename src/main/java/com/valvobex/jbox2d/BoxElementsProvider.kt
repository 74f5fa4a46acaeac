/*
 * Abstract base holding one optional listener; subclasses must implement destroy.
 */
package com.valvobex.jbox2d

abstract class BoxElementsProvider {

    var boxElementsListener: BoxElementsListener? = null

    abstract fun destroy()
}
