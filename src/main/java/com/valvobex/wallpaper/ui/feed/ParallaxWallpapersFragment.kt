/*
 * The feed fragment for the page key "4d".
 */
package com.valvobex.wallpaper.ui.feed

class ParallaxWallpapersFragment : WallpapersFragment() {

    override val page = "4d"

}
