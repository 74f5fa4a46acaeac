/*
 * Turns app interactions into analytics events by calling report with a layout name, an item name
 * and, when needed, a Bundle of parameters. Wallpaper events start from wallpaper.extra(source,
 * ...), which returns a Bundle that the function then adds keys to, such as reason, cnt, section
 * or as. Coin events pass the user's total through coinExtra, either alone or together with a
 * bundle that is already built. Functions that take an extra Bundle either give it straight to
 * report or pass it on to wallpaper.extra or coinExtra. Only reportShowUnlockedFail wraps its work
 * in a coroutine on IOScope; every other function calls report directly.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.util.IOScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passes only layout and item by name, so the bundle argument is whatever default report declares;
 * the overloads further down add source or a caller's Bundle.
 */
fun reportGeneralQuickEvent(layout:String, item:String) {
    report(layout = layout, item = item)
}
fun reportGetServerTimeFail() {
    report("server_time","failed")
}

fun reportClickMysteryWallPaper(
    wallpaper: Wallpaper,
    source: String,
    reason: String,
    extra: Bundle? = null
) {
    val bundle = wallpaper.extra(source, extra)
    bundle.putString("reason", reason)
    // cnt is the unlock price from lock.rewardCoin, sent as text, so 30 becomes "30";
    // reportWallpaperDetailCoinUnlockClick fills the same key from lock.coinCount instead.
    bundle.putString("cnt", wallpaper.lock.rewardCoin.toString())
    report("w_detail", "gift_unlock_click", bundle)
}

fun reportWallpaperDetailPageShow(wallpaper: Wallpaper, source: String) {
    report("w_detail", "show", wallpaper.extra(source))
}

fun reportMyWallpaperClick(layout: String, wallpaper: Wallpaper) {
    report(layout, "w_click", wallpaper.extra(layout))
}

fun reportMainPageWallpaperClick(wallpaper: Wallpaper, source: String) {
    report("main", "w_click", wallpaper.extra(source).apply {
        // Adds the key of the wallpaper's sectionItem under section; reportSetWpSuccessClickMore
        // builds the same bundle but files it under the more layout.
        putString("section", wallpaper.sectionItem.key)
    })
}

fun reportSetWpSuccessClickMore(wallpaper: Wallpaper, source: String) {
    report("more", "w_click", wallpaper.extra(source).apply {
        putString("section", wallpaper.sectionItem.key)
    })
}

fun reportMainPageShow() {
    report("main", "show")
}

fun reportSetWpSuccessClose(wallpaper: Wallpaper, source: String, extra: Bundle? = null) {
    report("set_success", "close", wallpaper.extra(source, extra))
}

fun reportSetWpSuccessClickHistory(wallpaper: Wallpaper, source: String) {
    report("set_success", "history_click", wallpaper.extra(source))
}

fun reportSetWpSuccessShow(wallpaper: Wallpaper, source: String) {
    // lock type: 1 = reward, 2 = coin, 4 = gift
    val reason = when (wallpaper.lock.type) {
        // Any other lock type, for example 0 or 3, falls through to none.
        1 -> "reward"
        2 -> "coin"
        4 -> "gift"
        else -> "none"
    }
    report("set_success", "show", wallpaper.extra(source).apply {
        putString("reason", reason)
    })
}

fun reportNewUserRewardPageShow(source: String) {
    report("new_reward_dialog", "show", bundleOf("source" to source))
}

fun reportNewUserRewardButtonClick(source: String) {
    report("new_reward_dialog", "button_click", bundleOf("source" to source))
}

fun reportSubscribePaySuccess(extra: Bundle) {
    report("buy_subs", "success", extra)
}

fun reportSubscribePayFailed(extra: Bundle) {
    report("buy_subs", "failed", extra)
}

fun reportSubscribePayCancel(extra: Bundle) {
    report("buy_subs", "cancel", extra)
}

fun reportSubscribePayStart(extra: Bundle) {
    report("buy_subs", "start", extra)
}

fun reportUnlockedShow(wallpaper: Wallpaper, source: String, reason: String, extra: Bundle? = null) {
    val bundle = wallpaper.extra(source, extra)
    bundle.putString("reason", reason)
    report("unlock_success", "show", bundle)
}

fun reportUnlockedClose(wallpaper: Wallpaper, source: String, extra: Bundle? = null) {
    report("unlock_success", "close", wallpaper.extra(source, extra))
}

fun reportUnlockedClaimRewardCoin(wallpaper: Wallpaper, total: Int, awardCoin: Int) {
    // The source is fixed to unlocked rather than taken from a parameter, and coinExtra fills this
    // same bundle, so the wallpaper and coin fields go out in one coin_center event.
    val bundle = wallpaper.extra("unlocked")
    // coinExtra writes the coin fields into the given bundle
    coinExtra(total, extra = bundle)
    // n holds the awarded coins as an Int, whereas reportPageTabChange puts a String under n.
    bundle.putInt("n", awardCoin)
    report("coin_center", "add_coin", bundle)
}

fun reportUnlockedClickApply(wallpaper: Wallpaper, source: String) {
    report("unlock_success", "apply_click", wallpaper.extra(source))
}

fun reportUnlockedClickHistory(wallpaper: Wallpaper, source: String) {
    report("unlock_success", "history_click", wallpaper.extra(source))
}

fun reportUnlockedItemClick(item: String, wallpaper: Wallpaper, source: String) {
    report("unlock_success", item, wallpaper.extra(source))
}

fun reportLikedWallpaper(source: String, reason: String, total: Int, wallpaper: Wallpaper) {
    val bundle = wallpaper.extra(source)
    bundle.putString("reason", reason)
    // The Bundle that coinExtra returns is ignored here; only what it writes into bundle reaches
    // report.
    coinExtra(total, extra = bundle)
    report("wallpaper", "liked", bundle)
}

fun reportLikedWallpaperClick(layout: String, source: String, total: Int, wallpaper: Wallpaper) {
    val bundle = wallpaper.extra(source)
    coinExtra(total, extra = bundle)
    report(layout, "liked_click", bundle)
}

fun reportPrivacyPopShow(eu: Boolean) {
    report("privacy_pop", "pop_show", Bundle().apply {
        // All four privacy events encode eu the same way, as a String flag rather than a Boolean.
        putString("eu", if (eu) "0" else "1")
    })
}

fun reportPrivacyPositiveClick(eu: Boolean) {
    report("privacy_pop", "button_click", Bundle().apply {
        putString("eu", if (eu) "0" else "1")
    })
}

fun reportPrivacyNegativeClick(eu: Boolean) {
    report("privacy_pop", "no_button_click", Bundle().apply {
        putString("eu", if (eu) "0" else "1")
    })
}

fun reportPrivacyBackClick(eu: Boolean) {
    report("privacy_pop", "back_click", Bundle().apply {
        putString("eu", if (eu) "0" else "1")
    })
}

fun reportSubscribeShowPage(source: String) {
    report("subs_page", "show", bundleOf("source" to source))
}

fun reportSubscribeClosePage(source: String) {
    report("subs_page", "close", bundleOf("source" to source))
}

fun reportSubscribeClickContinueButton(source: String) {
    report("subs_page", "buy_button_click", bundleOf("source" to source))
}

fun reportSubscribeRequestSku(isSuccess: Boolean, sku: String) {
    // isSuccess true is reported as reason finish and false as fail, always alongside the sku that
    // was requested.
    report("subs_page", "sku_request", bundleOf(
        "reason" to if (isSuccess) "finish" else "fail",
        "sku" to sku
    ))
}

fun reportContinuousCheckInDialogShow(total: Int) {
    // No bundle is passed, so the Bundle that coinExtra builds from total is the whole payload.
    report("continuous_dialog", "show", coinExtra(total))
}

fun reportNavClick(item: String) {
    // The item is the event name itself, reported under the navi layout.
    report("navi", item)
}

fun reportCoinNotEnoughDialogShow(extra: Bundle) {
    report("coin_not_enough_dialog", "show", extra)
}

fun reportCoinNotEnoughDialogGetMoreClick(extra: Bundle) {
    report("coin_not_enough_dialog", "get_more_click", extra)
}

fun reportVipUnlockClick(layout:String,extra: Bundle) {
    report(layout, "vip_unlock_click", extra)
}

fun reportCoinCheckoutDialogShow(extra: Bundle) {
    report("coin_checkout_dialog", "show", extra)
}

fun reportCoinCheckoutDialogCancelClick(extra: Bundle) {
    report("coin_checkout_dialog", "cancel_click", extra)
}

fun reportCoinCheckoutDialogOkClick(extra: Bundle) {
    report("coin_checkout_dialog", "ok_click", extra)
}

fun reportSplashShow() {
    report("splash", "show")
}

fun reportWallpaperDetailPageSetAsClick(wallpaper: Wallpaper, source: String) {
    report("w_detail", "set_as_click", wallpaper.extra(source))
}

fun reportWallpaperDetailPageSetAs(wallpaper: Wallpaper, source: String, which:String, reason: String) {
    report("w_detail", "set_as", wallpaper.extra(source).apply {
        putString("as", which)
        putString("reason", reason)
    })
}

fun reportWallpaperDetailCoinUnlockClick(wallpaper: Wallpaper, source: String, total: Int) {
    // coinExtra receives the wallpaper bundle, and the Bundle it returns is the one used
    // afterwards, so cnt and the coin fields are reported together.
    val bundle = coinExtra(total, extra = wallpaper.extra(source))
    bundle.putString("cnt", wallpaper.lock.coinCount.toString())
    report("w_detail", "coin_unlock_click", bundle)
}

fun reportWallpaperUnlock(
    wallpaper: Wallpaper,
    source: String,
    reason: String,
    cnt: Int? = null,
    extra: Bundle? = null
) {
    report("wallpaper", "unlock", wallpaper.extra(source, extra).apply {
        putString("reason", reason)
        // When cnt is null the key is left out rather than sent empty: cnt = 5 adds "5", cnt =
        // null adds nothing.
        cnt?.let { putString("cnt", it.toString()) }
    })
}

fun reportCoinsPageShow(source: String, total: Int, extraBundle: Bundle? = null) {
    // extraBundle may be null; either way, source is written into the Bundle that coinExtra
    // returns.
    report("coin_center", "show", coinExtra(total, extra = extraBundle).apply {
        putString("source", source)
    })
}

fun reportCoinTaskClick(
    source: String,
    type: Int,
    total: Int,
    extraBundle: Bundle? = null
) {
    report("coin_center", "task_click", coinExtra(total, extra = extraBundle).apply {
        putString("source", source)
        // type is sent as decimal text, so 2 becomes "2".
        putString("type", type.toString())
    })
}

fun reportMoreAdDialogClick(
    source: String,
    type: Int,
    cnt: Int,
    total: Int,
    extraBundle: Bundle? = null
) {
    // Builds the same payload as reportMoreAdDialogShow, and only the item differs, so the show
    // and ok_click events can be matched by their keys.
    report("more_coin_reward_dialog", "ok_click", coinExtra(total, extra = extraBundle).apply {
        putString("source", source)
        putString("type", type.toString())
        putString("cnt", cnt.toString())
    })
}

fun reportHomePageNaviClick(bundle: Bundle) {
    report("page_navi", "card_click", bundle)
}

fun reportPageTabChange(page: String) {
    // The tab name travels under n as a String.
    report("page", "tab_fragment", bundleOf("n" to page))
}

fun reportHistoryShow(cnt:Int,source:String) {
    // cnt is converted to text, so 12 becomes "12"; the liked and diy events below use the same
    // two keys.
    report("history", "show", bundleOf(
        "cnt" to cnt.toString(),
        "source" to source
    ))
}

fun reportLikedShow(cnt:Int,source:String) {
    report("liked", "show", bundleOf(
        "cnt" to cnt.toString(),
        "source" to source
    ))
}

fun reportDiyShow(cnt:Int,source:String) {
    report("diy", "show", bundleOf(
        "cnt" to cnt.toString(),
        "source" to source
    ))
}

fun reportMyWallpaperStartButtonClick(layout:String) {
    report(layout, "start_button_click")
}

fun reportRateDialogShow(source: String) {
    report("rate","show", bundleOf(
        "source" to source
    ))
}

fun reportRateButtonClick(source: String, cnt:Int) {
    report("rate","button_click", bundleOf(
        "source" to source,
        "cnt" to cnt.toString()
    ))
}

fun reportLuckySpinPagerShow(source: String, total:Int, wallpaper: Wallpaper?) {
    // A fresh Bundle is filled in order: source, then the coin fields, then the wallpaper fields
    // when a wallpaper is given; a null wallpaper simply leaves its fields out, and the return
    // value of extra is not used.
    report("coin_spin", "show", Bundle().apply {
        putString("source", source)
        coinExtra(total, extra = this)
        wallpaper?.extra(source, this)
    })
}

fun reportLuckySpinAward(source: String, total:Int, awardCoin: Int, wallpaper: Wallpaper?) {
    report("coin_spin", "spin_click", Bundle().apply {
        putString("source", source)
        coinExtra(total, extra = this)
        wallpaper?.extra(source, this)
        // reward_cnt is put as an Int, unlike the String cnt values in most other events.
        putInt("reward_cnt", awardCoin)
    })
}

fun reportMoreAdDialogShow(
    source: String,
    type: Int,
    cnt: Int,
    total: Int,
    extraBundle: Bundle? = null
) {
    report("more_coin_reward_dialog", "show", coinExtra(total, extra = extraBundle).apply {
        putString("source", source)
        putString("type", type.toString())
        putString("cnt", cnt.toString())
    })
}

/**
 * Returns the launched Job so the caller can wait on it or cancel it; the stack trace is turned
 * into a String inside the coroutine launched on IOScope.
 */
fun reportShowUnlockedFail(e: Exception): Job = IOScope.launch {
    report("show_unlocked", "failed", bundleOf(
        "error_stack" to e.stackTraceToString()
    ))
}

fun reportGeneralQuickEvent(layout: String, item: String, source: String) {
    // Wraps source in a new Bundle and hands it to the Bundle overload below, which forwards it
    // unchanged to report.
    val bundle = Bundle()
    bundle.putString("source", source)
    reportGeneralQuickEvent(layout, item, bundle)
}

fun reportGeneralQuickEvent(layout: String, item: String, extra: Bundle) {
    report(layout, item, extra)
}

fun reportWallpaperPromotionButtonClick() {
    // The three promotion events share the animecute layout and differ only in their item name.
    report("animecute", "button_click")
}

fun reportWallpaperPromotionPicClick() {
    report("animecute", "pic_click")
}

fun reportWallpaperPromotionTabShow() {
    report("animecute", "tab_show")
}
