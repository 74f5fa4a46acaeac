/*
 * The feed fragment for the page key "home".
 */
package com.valvobex.wallpaper.ui.feed

class HomeWallpapersFragment : WallpapersFragment() {

    override val page = "home"

}
