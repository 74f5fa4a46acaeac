/*
 * Declares each ad placement as a singleton object whose only argument is its config key, so
 * callers pass an object rather than a string. The base class decides how a placement behaves:
 * WithoutMediaViewNativeAd and WithMediaViewNativeAd for native ads, and FullScreenAd for rewarded
 * and interstitial ones alike. A full-screen placement is preloaded with load(activity) and later
 * shown with show(activity) on the same object, as the check-in dialog and the DIY screens do.
 */
package com.valvobex.wallpaper.misc.ad

// The app's placements; each oid names its entry in the ad config.

object MainBottomNativeAd : WithoutMediaViewNativeAd("main_bottom_native_ad")
object DetailBottomNativeAd : WithoutMediaViewNativeAd("detail_bottom_native_ad")
object CoinsCenterNativeAd : WithMediaViewNativeAd("coins_center_native_ad")
object CoinNotEnoughNativeAd : WithMediaViewNativeAd("coin_not_enough_native_ad")
object CoinUnlockCheckoutNativeAd : WithMediaViewNativeAd("coin_unlock_checkout_native_ad")
object MyWallpapersNativeAd : WithMediaViewNativeAd("my_wallpapers_native_ad")
object SetAsNativeAd : WithMediaViewNativeAd("set_as_native_ad")
object SetWpSuccessNativeAd : WithMediaViewNativeAd("set_wp_success_native_ad")
object UnlockedSuccessNativeAd : WithMediaViewNativeAd("unlocked_success_native_ad")
object WallpaperFeedNativeAd : WithMediaViewNativeAd("wallpaper_feed_native_ad")

/**
 * The rewarded and interstitial groups below share FullScreenAd, so only the key string sets one
 * placement apart from another.
 */
object ContinuousCheckInRewardedAd : FullScreenAd("continuous_check_in_rewarded_ad")
object DailyCheckInRewardedAd : FullScreenAd("daily_check_in_rewarded_ad")
object GetCoinsRewardedAd : FullScreenAd("get_coins_rewarded_ad")
object LuckySpinRewardedAd : FullScreenAd("lucky_spin_rewarded_ad")
object LikedWallpaperRewardedAd : FullScreenAd("liked_wallpaper_rewarded_ad")
object MoreCoinsRewardedAd : FullScreenAd("more_coins_rewarded_ad")
object MysteryDetailRewardedAd : FullScreenAd("mystery_detail_rewarded_ad")

object DetailEnterInterAd : FullScreenAd("detail_enter_inter_ad")
object DetailExitInterAd : FullScreenAd("detail_exit_inter_ad")
object DiyExitActionAd : FullScreenAd("diy_exit_action_ad")
object ExitSetWallpaperSuccessAd : FullScreenAd("exit_set_wallpaper_success_ad")
object MainActionEnterHistoryAd : FullScreenAd("main_action_enter_history_ad")
object SetWallpaperSuccessAd : FullScreenAd("set_wallpaper_success_ad")
object UnlockedSuccessApplyAd : FullScreenAd("unlocked_success_apply_ad")
object UnlockedSuccessEnterAd : FullScreenAd("unlocked_success_enter_ad")
object UnlockedSuccessExitAd : FullScreenAd("unlocked_success_exit_ad")
