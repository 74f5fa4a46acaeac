package com.valvobex.wallpaper.ui.setas

import com.valvobex.wallpaper.data.model.FeedItem

/** The header row of the set-success list. */
object SetWpSuccessInfoItem : FeedItem
