/*
 * Carries the checkout dialog's four required arguments and converts them to and from a Bundle
 * under the keys balance, amount, wallpaper and extraBundle. fromBundle is the reading side, used
 * when a fragment obtains the arguments through navArgs, and toBundle writes the same keys, so the
 * two must change together. A missing key, or a null wallpaper or extraBundle, is rejected with
 * IllegalArgumentException rather than given a default.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class CoinsCheckoutDialogFragmentArgs(
  val balance: Int,
  val amount: Int,
  val wallpaper: Wallpaper,
  val extraBundle: Bundle,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("balance", this.balance)
    result.putInt("amount", this.amount)
    // Wallpaper is stored as a Parcelable when it implements that interface, otherwise as a
    // Serializable; a type with neither throws here on every call.
    if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
      result.putParcelable("wallpaper", this.wallpaper as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
      result.putSerializable("wallpaper", this.wallpaper as Serializable)
    } else {
      throw UnsupportedOperationException(Wallpaper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Bundle implements Parcelable, so this check always takes the first branch.
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("extraBundle", this.extraBundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("extraBundle", this.extraBundle as Serializable)
    } else {
      throw UnsupportedOperationException(Bundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CoinsCheckoutDialogFragmentArgs {
      // The class loader is set before any read so that a Parcelable Wallpaper from the app's own
      // classes can be unmarshalled.
      bundle.setClassLoader(CoinsCheckoutDialogFragmentArgs::class.java.classLoader)
      val __balance : Int
      // containsKey is checked because getInt returns 0 for an absent key; for example, a bundle
      // without balance throws instead of showing a balance of 0.
      if (bundle.containsKey("balance")) {
        __balance = bundle.getInt("balance")
      } else {
        throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
      }
      val __amount : Int
      if (bundle.containsKey("amount")) {
        __amount = bundle.getInt("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __wallpaper : Wallpaper?
      if (bundle.containsKey("wallpaper")) {
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
            Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          // bundle.get returns whatever object sits under the key; a value of another type fails
          // this cast with ClassCastException.
          __wallpaper = bundle.get("wallpaper") as Wallpaper?
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null still fails, for example after
        // putParcelable("wallpaper", null).
        if (__wallpaper == null) {
          throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
      }
      val __extraBundle : Bundle?
      if (bundle.containsKey("extraBundle")) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
            Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          __extraBundle = bundle.get("extraBundle") as Bundle?
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__extraBundle == null) {
          throw IllegalArgumentException("Argument \"extraBundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
      }
      return CoinsCheckoutDialogFragmentArgs(__balance, __amount, __wallpaper, __extraBundle)
    }
  }
}
