/*
 * Builds a fresh, ordered list of drawer items for DrawerAdapter. Each entry row gets its icon and
 * title from the view model and a click handler built with that same view model. ShopObserver
 * items, which the adapter renders as dividers, split the list into groups. The avatar row comes
 * first and the about row sits before the last group.
 */
package drawer

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import ads.AdGate

class DrawerItemsBuilder(private val viewModel: DrawerViewModel) {
    fun buildDrawerItems(): ArrayList<ActionLayoutLambda> {
        val list = ArrayList<ActionLayoutLambda>()
        list.add(CoinObserver)
        list.add(ShopObserver)

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_subscribe),
                viewModel.loadString(R.string.subscribe_nav),
                SubscribeClick(viewModel)
            )
        )

        // AdGate is read only when the list is built, so a later change to the ad-free state shows
        // up only after this method runs again.
        if (!AdGate.isAdFree()) {
            list.add(
                EntryItem(
                    viewModel.loadDrawable(R.drawable.item_coin),
                    viewModel.loadString(R.string.get_coins),
                    GetCoinsClick(viewModel)
                )
            )
        }


        // Each ShopObserver added here separates one group of entries from the next in
        // DrawerAdapter's divider layout.
        list.add(ShopObserver)

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_my_wallpaper),
                viewModel.loadString(R.string.my_wallpaper_label),
                MyWallpaperClick(viewModel)
            )
        )

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_diy),
                viewModel.loadString(R.string.diy_action_title),
                DiyClick(viewModel)
            )
        )

        list.add(ShopObserver)

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_rate),
                viewModel.loadString(R.string.rate_us),
                RateUsClick(viewModel)
            )
        )

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_update),
                viewModel.loadString(R.string.update),
                UpdateClick(viewModel)
            )
        )

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_privacy_policy),
                viewModel.loadString(R.string.privacy_policy),
                PrivacyClick(viewModel)
            )
        )

        // The about text is formatted from the application's resources with a fixed version
        // literal rather than through the view model's loadString.
        val application = viewModel.getApplication<WallpaperApplication>()

        list.add(
            AboutItem(
                application.getString(
                    R.string.about_version, "1.3.2"
                )
            )
        )

        list.add(ShopObserver)

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_video),
                viewModel.loadString(R.string.title_nav_video_wallpapers),
                VideoWallpapersClick(viewModel)
            )
        )

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_parallax),
                viewModel.loadString(R.string.title_nav_parallax_wallpapers),
                ParallaxWallpapersClick(viewModel)
            )
        )

        list.add(
            EntryItem(
                viewModel.loadDrawable(R.drawable.ic_nav_gravity),
                viewModel.loadString(R.string.title_nav_gravity_wallpapers),
                GravityWallpapersClick(viewModel)
            )
        )

        // With the coins entry the list holds 16 items, with 4 dividers among them, and in ad-free
        // mode it holds 15.
        return list
    }
}
