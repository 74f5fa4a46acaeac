/*
 * Holds the arguments for the my-wallpaper screen and converts them to and from a Bundle under the
 * keys "source" and "select". toBundle always writes both keys, so a Bundle it produces passes
 * fromBundle's checks.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyMainFragmentArgs(
  val source: String,
  val select: String = "Diy"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    result.putString("select", this.select)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyMainFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = MyMainFragmentArgs::class.java.classLoader
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __select : String?
      if (bundle.containsKey("select")) {
        __select = bundle.getString("select")
        if (__select == null) {
          throw IllegalArgumentException("Argument \"select\" is marked as non-null but was passed a null value.")
        }
      } else {
        __select = "Diy"
      }
      return MyMainFragmentArgs(__source, __select)
    }
  }
}
