/*
 * The feed fragment for the page key "live".
 */
package com.valvobex.wallpaper.ui.feed

class VideoWallpapersFragment : WallpapersFragment() {

    override val page = "live"

}
