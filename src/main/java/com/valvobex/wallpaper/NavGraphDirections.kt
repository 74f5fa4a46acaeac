/*
 * Builds the navigation requests for this nav graph's actions. Each companion function returns a
 * NavDirections: an ActionOnlyNavDirections for actions that carry no data, or an instance of the
 * nested class that holds that action's arguments. NavDirections is the type
 * NavController.navigate accepts; it reads actionId to pick the action and arguments to fill the
 * destination's Bundle. Each nested class rebuilds its Bundle on every read of arguments, writing
 * fields under fixed string keys that the destination must read back. Their equals, hashCode and
 * toString cover every constructor field, so instances behave as values.
 */
package com.valvobex.wallpaper

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

/**
 * The private constructor means the outer class cannot be instantiated from outside; only its
 * companion functions and nested classes are usable.
 */
public class NavGraphDirections private constructor() {
  public companion object {
    /**
     * extraBundle may be null; it is kept as given and later written under the key "extraBundle".
     */
    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        ToCoins(source, extraBundle)

    /**
     * Actions with no arguments use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    public fun toHistory(): NavDirections = ActionOnlyNavDirections(R.id.to_history)

    /**
     * content is the only nullable text here; positiveText and negativeText end up under
     * snake_case keys, see ToInstruction.arguments.
     */
    public fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = ToInstruction(requestKey, title, content, positiveText, negativeText)

    /**
     * select defaults to "Diy" when omitted, so toMyWallpaperMain("x") equals
     * ToMyWallpaperMain("x", "Diy").
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        ToMyWallpaperMain(source, select)

    public fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        ToNewUserRewardDialog(value, source)

    public fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.to_privacy_policy)

    /**
     * wallpaper may be null here, unlike toSetWpSuccess, which requires one.
     */
    public fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        ToRateUs(source, wallpaper)

    public fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        ToSetWpSuccess(source, wallpaper)

    public fun toWallpaperDetail(source: String): NavDirections = ToWallpaperDetail(source)

    public fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        ToWallpaperDialog(wallpaper)

    public fun toWallpaperUpload(): NavDirections = ActionOnlyNavDirections(R.id.to_wallpaper_upload)

    /**
     * The seven values pass straight through in order; swapping the Int arguments type, count and
     * total still compiles, since they share a type, so callers must keep the order.
     */
    public fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?,
    ): NavDirections = ToWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToWallpaperDialog(
    public val wallpaper: Wallpaper,
  ) : NavDirections {
    /**
     * actionId selects which graph action is followed; it is fixed per class and takes no part in
     * equals or hashCode.
     */
    public override val actionId: Int = R.id.to_wallpaper_dialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A fresh Bundle is built on each read, so changes made to a returned Bundle do not carry
        // into later reads.
        val result = Bundle()
        // The branch is chosen by the Wallpaper class at runtime: Parcelable goes through
        // putParcelable, otherwise Serializable through putSerializable, otherwise the getter
        // throws UnsupportedOperationException, so an unsupported type fails when arguments is
        // read, not when the object is built.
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

    public override fun hashCode(): Int {
      var result = 0
      // The hash starts at 0 and folds each field as 31 * result + hash, so with one field it is
      // just wallpaper.hashCode(); equal wallpapers give equal hashes, matching equals.
      result = 31 * result + wallpaper.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      // A reference match returns early; otherwise wallpapers are compared with ==, which calls
      // Wallpaper.equals.
      if (this === other) return true
      if (other !is ToWallpaperDialog) return false
      if (wallpaper != other.wallpaper) return false
      return true
    }

    public override fun toString(): String {
      // Produces text like ToWallpaperDialog(wallpaper=...) using the wallpaper's own toString.
      var result = "ToWallpaperDialog("
      result += "wallpaper=$wallpaper"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToCoins(
    public val source: String,
    public val extraBundle: Bundle?,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_coins

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        // Bundle implements Parcelable, so this first branch is the one taken and extraBundle is
        // nested as a Parcelable; the Serializable and throw branches are not reached for Bundle.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          // A null extraBundle passes the nullable cast and is stored as null under the key.
          result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("extraBundle", this.extraBundle as Serializable?)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + source.hashCode()
      // A null extraBundle hashes as 0; for example source "a" with no extraBundle gives 31 * 0 +
      // 97 = 97, then 31 * 97 + 0 = 3007.
      result = 31 * result + (extraBundle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCoins) return false
      if (source != other.source) return false
      // extraBundle is compared with ==, so equality here depends on Bundle.equals.
      if (extraBundle != other.extraBundle) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToCoins("
      result += "source=$source"
      result += ", extraBundle=$extraBundle"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToNewUserRewardDialog(
    public val `value`: Int,
    public val source: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_new_user_reward_dialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // value is stored with putInt, so the destination must read "value" as an Int.
        result.putInt("value", this.value)
        result.putString("source", this.source)
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      // The Int value enters the hash unchanged; for value 5 and source "a": 31 * 0 + 5 = 5, then
      // 31 * 5 + 97 = 252.
      result = 31 * result + value
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToNewUserRewardDialog) return false
      if (value != other.value) return false
      if (source != other.source) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToNewUserRewardDialog("
      result += "value=$value"
      result += ", source=$source"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToWallpaperDetail(
    public val source: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_wallpaper_detail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Only the "source" key is written for this action.
        result.putString("source", this.source)
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      // With one field the hash equals source.hashCode().
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToWallpaperDetail) return false
      if (source != other.source) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToWallpaperDetail("
      result += "source=$source"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToMyWallpaperMain(
    public val source: String,
    public val select: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_my_wallpaper_main

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        // select is written on every read, holding "Diy" when built through toMyWallpaperMain
        // without it.
        result.putString("select", this.select)
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + source.hashCode()
      // Field order matters: ("a", "b") folds to 31 * 97 + 98 = 3105, while ("b", "a") gives 31 *
      // 98 + 97 = 3135.
      result = 31 * result + select.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToMyWallpaperMain) return false
      if (source != other.source) return false
      // Both strings must match for equality; the same pair in swapped fields is unequal.
      if (select != other.select) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToMyWallpaperMain("
      result += "source=$source"
      result += ", select=$select"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToInstruction(
    public val requestKey: String,
    public val title: String,
    public val content: String?,
    public val positiveText: String,
    public val negativeText: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_instruction

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Each String goes in with putString, one key per property.
        result.putString("requestKey", this.requestKey)
        result.putString("title", this.title)
        // content may be null; putString stores the null, and the destination then reads null for
        // "content".
        result.putString("content", this.content)
        // These keys are snake_case ("positive_text", "negative_text") while the properties are
        // camelCase, so the destination must use these exact strings.
        result.putString("positive_text", this.positiveText)
        result.putString("negative_text", this.negativeText)
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + requestKey.hashCode()
      result = 31 * result + title.hashCode()
      // A null content contributes 0 to the hash, the same as a string whose hashCode is 0.
      result = 31 * result + (content?.hashCode() ?: 0)
      result = 31 * result + positiveText.hashCode()
      result = 31 * result + negativeText.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToInstruction) return false
      if (requestKey != other.requestKey) return false
      if (title != other.title) return false
      // Null content equals only another null content, by Kotlin's null-aware ==.
      if (content != other.content) return false
      if (positiveText != other.positiveText) return false
      if (negativeText != other.negativeText) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToInstruction("
      result += "requestKey=$requestKey"
      result += ", title=$title"
      result += ", content=$content"
      result += ", positiveText=$positiveText"
      result += ", negativeText=$negativeText"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToSetWpSuccess(
    public val source: String,
    public val wallpaper: Wallpaper,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_set_wp_success

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        // Same runtime choice as in ToWallpaperDialog; source is already written, but a throw here
        // discards the whole Bundle since nothing is returned.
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

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + source.hashCode()
      // source is folded first, then wallpaper, so both must match for equal objects to share a
      // hash.
      result = 31 * result + wallpaper.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSetWpSuccess) return false
      if (source != other.source) return false
      if (wallpaper != other.wallpaper) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToSetWpSuccess("
      result += "source=$source"
      result += ", wallpaper=$wallpaper"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToRateUs(
    public val source: String,
    public val wallpaper: Wallpaper?,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_rate_us

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        // The check looks at the Wallpaper class, not the value, so a null wallpaper still takes
        // the Parcelable or Serializable branch and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putParcelable("wallpaper", this.wallpaper as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
          result.putSerializable("wallpaper", this.wallpaper as Serializable?)
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + source.hashCode()
      // A missing wallpaper hashes as 0, so ToRateUs("a", null) hashes to 31 * 97 = 3007.
      result = 31 * result + (wallpaper?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToRateUs) return false
      if (source != other.source) return false
      // A null wallpaper equals only another null wallpaper.
      if (wallpaper != other.wallpaper) return false
      return true
    }

    public override fun toString(): String {
      var result = "ToRateUs("
      result += "source=$source"
      result += ", wallpaper=$wallpaper"
      result += ")"
      return result
    }
  }

  @Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
  public class ToWatchMoreDialog(
    public val message1: String,
    public val message2: String,
    public val source: String,
    public val type: Int,
    public val count: Int,
    public val total: Int,
    public val extraBundle: Bundle?,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_watch_more_dialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Both messages and source go in under their property names unchanged.
        result.putString("message1", this.message1)
        result.putString("message2", this.message2)
        result.putString("source", this.source)
        // type, count and total are written as separate Int entries without checks, so any Int,
        // including negative values or a count above total, reaches the destination.
        result.putInt("type", this.type)
        result.putInt("count", this.count)
        result.putInt("total", this.total)
        // As in ToCoins, Bundle is Parcelable, so extraBundle is nested with putParcelable, null
        // included.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("extraBundle", this.extraBundle as Serializable?)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + message1.hashCode()
      result = 31 * result + message2.hashCode()
      result = 31 * result + source.hashCode()
      // Multiplying by 31 may overflow and wrap, as Kotlin Int arithmetic does, so the hash can be
      // negative.
      result = 31 * result + type
      result = 31 * result + count
      result = 31 * result + total
      result = 31 * result + (extraBundle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToWatchMoreDialog) return false
      if (message1 != other.message1) return false
      if (message2 != other.message2) return false
      if (source != other.source) return false
      if (type != other.type) return false
      if (count != other.count) return false
      if (total != other.total) return false
      // Every one of the seven fields must match; the first differing field returns false.
      if (extraBundle != other.extraBundle) return false
      return true
    }

    public override fun toString(): String {
      // Prints every field in declaration order, including extraBundle through Bundle.toString.
      var result = "ToWatchMoreDialog("
      result += "message1=$message1"
      result += ", message2=$message2"
      result += ", source=$source"
      result += ", type=$type"
      result += ", count=$count"
      result += ", total=$total"
      result += ", extraBundle=$extraBundle"
      result += ")"
      return result
    }
  }
}
