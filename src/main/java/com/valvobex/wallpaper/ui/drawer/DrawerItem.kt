/*
 * Defines the kinds of rows that the drawer list holds.
 */
package com.valvobex.wallpaper.ui.drawer

import android.graphics.drawable.Drawable
import android.view.View

/** The rows of the drawer menu, one layout each (DrawerAdapter). */
sealed class DrawerItem

object DrawerAvatarItem : DrawerItem()

object DrawerDividerItem : DrawerItem()

/**
 * A data class, so two items with the same versionName are equal.
 */
data class DrawerAboutItem(val versionName: String) : DrawerItem()

/**
 * A plain class, so two entries are equal only when they are the same object.
 */
class DrawerEntryItem(val icon: Drawable?, val title: String, val onClick: (View) -> Unit) : DrawerItem()
