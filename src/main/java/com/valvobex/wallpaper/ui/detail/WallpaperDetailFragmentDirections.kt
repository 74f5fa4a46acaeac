/*
 * Builds the navigation requests (`NavDirections`) used to leave the wallpaper detail screen, each
 * pairing an action id with a `Bundle` of arguments under fixed string keys. Four nested data
 * classes hold the arguments for actions declared on this screen and turn them into a fresh
 * `Bundle` whenever `arguments` is read. The companion object's factory functions either build one
 * of those classes or forward to `NavGraphDirections` for actions shared across the graph. Callers
 * hand the result to a `NavController`, which reads `actionId` and then `arguments`.
 */
package com.valvobex.wallpaper.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so only the companion functions
 * and nested classes are used.
 */
class WallpaperDetailFragmentDirections private constructor() {
  /**
   * The destination must read the keys "balance", "amount", "wallpaper" and "extraBundle" exactly
   * as they are written in the getter below.
   */
  public data class ToCoinsCheckoutDialog(
    val balance: Int,
    val amount: Int,
    public val wallpaper: Wallpaper,
    public val extraBundle: Bundle
  ) : NavDirections {
    override public val actionId: Int = R.id.to_coins_checkout_dialog

    /**
     * Each read builds a new `Bundle`, so a caller that edits one returned bundle does not change
     * what a later read returns.
     */
    override public val arguments: Bundle
      @SuppressLint("WrongConstant")
      get() {
        val result = Bundle()
        result.putInt("balance", this.balance)
        result.putInt("amount", this.amount)
        // The checks test the declared class, not the instance, so the branch is fixed by what
        // `Wallpaper` implements, and `Parcelable` wins if both apply. If it implements neither,
        // every read of `arguments` throws `UnsupportedOperationException`, and navigation fails
        // where it is called.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // `android.os.Bundle` implements `Parcelable`, so `extraBundle` always takes this first
        // branch.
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
  }

  /**
   * This action adds a "source" string to the checkout dialog's arguments. `extraBundle` comes
   * before `wallpaper` here, the reverse of `ToCoinsCheckoutDialog`, so positional calls must
   * follow each class's own order.
   */
  public data class ToCoinsNotEnoughDialog(
    public val source: String,
    val balance: Int,
    val amount: Int,
    public val extraBundle: Bundle,
    public val wallpaper: Wallpaper
  ) : NavDirections {
    override public val actionId: Int = R.id.to_coins_not_enough_dialog

    override public val arguments: Bundle
      @SuppressLint("WrongConstant")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        result.putInt("balance", this.balance)
        result.putInt("amount", this.amount)
        // The keys are distinct, so the order of the `put` calls does not affect the resulting
        // `Bundle`.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("extraBundle", this.extraBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("extraBundle", this.extraBundle as Serializable)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This class carries the same two keys as `ToWallpaperSetas` but a different action id.
   * Data-class equality is per class, so the two are never equal even with equal fields.
   */
  public data class ToUnlockedSuccessDialog(
    public val source: String,
    public val wallpaper: Wallpaper
  ) : NavDirections {
    override public val actionId: Int = R.id.to_unlocked_success_dialog

    override public val arguments: Bundle
      @SuppressLint("WrongConstant")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The companion's `toWallpaperSetas` builds this class, so the action runs from this screen's
   * local id, not from a graph-wide one.
   */
  public data class ToWallpaperSetas(
    public val source: String,
    public val wallpaper: Wallpaper
  ) : NavDirections {
    override public val actionId: Int = R.id.to_wallpaper_setas

    override public val arguments: Bundle
      @SuppressLint("WrongConstant")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The functions that return a nested class use this screen's local action ids. The rest delegate
   * to `NavGraphDirections`, which decides their ids and how their arguments are bundled.
   */
  public companion object {
    public fun toWallpaperDetail(source: String): NavDirections =
        NavGraphDirections.toWallpaperDetail(source)

    /**
     * `extraBundle` may be null here, while the local coin dialogs below require a non-null
     * bundle.
     */
    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    public fun toWallpaperSetas(source: String, wallpaper: Wallpaper): NavDirections =
        ToWallpaperSetas(source, wallpaper)

    public fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toSetWpSuccess(source, wallpaper)

    /**
     * Unlike `toCoinsNotEnoughDialog`, this takes no `source`, so the checkout dialog receives
     * none.
     */
    public fun toCoinsCheckoutDialog(
      balance: Int,
      amount: Int,
      wallpaper: Wallpaper,
      extraBundle: Bundle
    ): NavDirections = ToCoinsCheckoutDialog(balance, amount, wallpaper, extraBundle)

    public fun toCoinsNotEnoughDialog(
      source: String,
      balance: Int,
      amount: Int,
      extraBundle: Bundle,
      wallpaper: Wallpaper
    ): NavDirections = ToCoinsNotEnoughDialog(source, balance, amount, extraBundle, wallpaper)

    public fun toUnlockedSuccessDialog(source: String, wallpaper: Wallpaper): NavDirections =
        ToUnlockedSuccessDialog(source, wallpaper)

    public fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        NavGraphDirections.toNewUserRewardDialog(value, source)

    public fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    public fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content,
        positiveText, negativeText)

    /**
     * When `select` is omitted it becomes "Diy" before being forwarded.
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

    public fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    /**
     * `wallpaper` is nullable here, so the rate-us destination must handle a missing wallpaper.
     */
    public fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        NavGraphDirections.toRateUs(source, wallpaper)

    public fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toWallpaperDialog(wallpaper)

    public fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

    /**
     * All seven values are forwarded in the same order. `type`, `count` and `total` are plain
     * ints, so swapping two of them compiles without error.
     */
    public fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count,
        total, extraBundle)
  }
}
