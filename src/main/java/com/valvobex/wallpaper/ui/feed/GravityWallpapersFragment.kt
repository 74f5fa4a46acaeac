/*
 * Reuses the WallpapersFragment feed unchanged except that page is set to "gravity".
 */
package com.valvobex.wallpaper.ui.feed

class GravityWallpapersFragment : WallpapersFragment() {

    override val page = "gravity"

}
