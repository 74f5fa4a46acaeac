/*
 * Declares only top-level compile-time string constants, with no types, functions or state, so no
 * call order applies. Because each is a const val, its value is inlined wherever it is read, so a
 * changed value takes effect only in code that is recompiled. Names fall into prefix groups such
 * as LAYOUT_, ITEM_, EXTRA_, EXTRA_SOURCE_, SUBSCRIBE_ and REFERRER_. Several constants in
 * different groups hold the same string, so anything reading the recorded text cannot tell those
 * constants apart.
 */
package com.valvobex.wallpaper.misc.report

const val EXTRA_TYPE = "type"

const val EXTRA_PHOTO = "photo"
const val EXTRA_VIDEO = "video"

const val EXTRA_KEY = "key"
/**
 * EXTRA_WALLPAPER and LAYOUT_WALLPAPER both hold "wallpaper", so the two look identical once
 * recorded.
 */
const val EXTRA_WALLPAPER = "wallpaper"
/**
 * The value does not follow from the constant name, so search for the constant rather than the
 * text when tracing its uses.
 */
const val LAYOUT_WALLPAPER_PRODUCTION = "animecute"

/**
 * Holds the same string as ITEM_W_CLICK further down, so both report the same item.
 */
const val ITEM_WALLPAPER_CLICK = "w_click"

const val LAYOUT_WALLPAPER = "wallpaper"
const val EXTRA_NAME = "name"
const val EXTRA_CNT = "cnt"
/**
 * A single-letter key, kept separate from EXTRA_CNT, whose key is "cnt".
 */
const val EXTRA_N = "n"

const val LAYOUT_SHOW_UNLOCKED = "show_unlocked"
const val LAYOUT_MORE_COIN_REWARD_DIALOG = "more_coin_reward_dialog"

const val EXTRA_COIN = "coin"
const val EXTRA_REWARD = "reward"

const val ITEM_CLOSE = "close"

const val LAYOUT_SERVER_TIME = "server_time"


// CoinReward flow
const val VIP_UNLOCK_CLICK = "vip_unlock_click"
const val ITEM_COIN_UNLOCK_CLICK = "coin_unlock_click"
const val ITEM_GIFT_UNLOCK_CLICK = "gift_unlock_click"

const val ITEM_SUCCESS = "success"

const val LAYOUT_UNLOCK_SUCCESS = "unlock_success"
const val ITEM_GET_MORE_CLICK = "get_more_click"

const val EXTRA_REWARD_CNT = "reward_cnt"

// SKU flow
const val ITEM_ADD_COIN = "add_coin"
const val ITEM_GET_COINS_CLICK = "get_coins_click"

const val ITEM_SKU_REQUEST = "sku_request"
const val ITEM_OK_CLICK = "ok_click"

const val ITEM_SHOW = "show"
const val ITEM_FAILED = "failed"
const val ITEM_START = "start"
const val ITEM_FINISH = "finish"

//main fragment
const val LAYOUT_MAIN_PAGE = "main"
const val LAYOUT_SPLASH = "splash"

//daily
const val LAYOUT_DAILY_WALLPAPER = "daily_dialog"

//new_reward
const val LAYOUT_NEW_REWARD_DIALOG = "new_reward_dialog"

//rate dialog
const val LAYOUT_RATE = "rate"
const val ITEM_RATE_CLICK = "rate_click"
const val ITEM_CANCEL_CLICK = "cancel_click"
const val ITEM_CANCEL = "cancel"

//page fragment
const val LAYOUT_PAGE = "page"

//spin fragment
const val LAYOUT_COIN_SPIN = "coin_spin"
const val ITEM_TASK_CLICK = "task_click"
const val ITEM_SPIN_CLICK = "spin_click"
const val ITEM_GALLERY_CLICK = "gallery_click"
const val ITEM_DIY_CLICK = "diy_click"

//diy
const val LAYOUT_DIY = "diy"

//wallpaper detail
const val LAYOUT_WALLPAPER_DETAIL = "w_detail"
const val ITEM_W_CLICK = "w_click"
const val EXTRA_DETAIL = "detail"
const val ITEM_SAVE_CLICK = "save_click"
const val EXTRA_SECTION = "section"
const val ITEM_SET_AS_CLICK = "set_as_click"
const val ITEM_SET_AS = "set_as"
/**
 * The recorded key is the short text "as", not the constant's name.
 */
const val EXTRA_WHICH = "as"
/**
 * The key text is "error_stack", which differs from the constant name.
 */
const val EXTRA_STACK = "error_stack"
const val EXTRA_HOME = "home"
const val EXTRA_LOCKSCREEN = "lockscreen"
const val EXTRA_BOTH = "both"
const val EXTRA_PARALLAX = "parallax"
const val EXTRA_NONE = "none"
const val ITEM_PREVIEW_CLICK = "preview_click"

//diy preview
const val LAYOUT_DIY_PREVIEW = "diy_preview"
const val ITEM_APPLY_CLICK = "apply_click"
const val EXTRA_FAIL = "fail"
const val EXTRA_OK = "ok"
const val ITEM_TAB_FRAGMENT = "tab_fragment"
const val ITEM_ELEMENTS_CLICK = "elements_click"

//coin not enough
const val LAYOUT_COIN_NOT_ENOUGH_DIALOG = "coin_not_enough_dialog"
const val EXTRA_COIN_NOT_ENOUGH = "coin_not_enough"

//continuous check-in
const val LAYOUT_CONTINUOUS_CHECK_IN_DIALOG = "continuous_dialog"

//set success
const val LAYOUT_SET_SUCCESS = "set_success"
const val ITEM_BACK_CLICK = "back_click"

//subs purchase page
const val LAYOUT_BUY_SUBS = "buy_subs"
const val ITEM_BUY_BUTTON_CLICK = "buy_button_click"
const val ITEM_NO_BUTTON_CLICK = "no_button_click"
const val ITEM_START_BUTTON_CLICK = "start_button_click"

const val LAYOUT_MORE = "more"
const val ITEM_REWARD_CLICK = "reward_click"

const val EXTRA_GIFT = "gift"

/**
 * ITEM_UNLOCK, EXTRA_UNLOCK and EXTRA_SOURCE_UNLOCK all hold "unlock".
 */
const val ITEM_UNLOCK = "unlock"

const val LAYOUT_PRIVACY_POP = "privacy_pop"
const val LAYOUT_PAGE_NAVI = "page_navi"
const val LAYOUT_COIN_CENTER = "coin_center"
const val ITEM_COIN_CENTER_CLICK = "coin_center_click"
const val ITEM_LIKED = "liked"

const val ITEM_LIKED_CLICK = "liked_click"

const val ITEM_PIC_CLICK = "pic_click"

// subs
const val LAYOUT_SUBS_PAGE = "subs_page"

const val EXTRA_TOTAL = "total"

const val ITEM_BUTTON_CLICK = "button_click"
const val ITEM_TAB_SHOW = "tab_show"

const val EXTRA_EDIT = "edit"

const val LAYOUT_UPLOAD_INTRO = "upload_intro"

const val ITEM_POP_SHOW = "pop_show"

const val EXTRA_UNLOCK = "unlock"
const val ITEM_CARD_CLICK = "card_click"
const val EXTRA_LOCK_TYPE = "lock_type"

const val ITEM_HISTORY_CLICK = "history_click"

const val LAYOUT_LIKED = "liked"
const val LAYOUT_UPLOAD = "upload"
/**
 * Holds the same string as LAYOUT_UPLOAD just above.
 */
const val EXTRA_UPLOAD = "upload"

const val ITEM_UPLOAD_CLICK = "upload_click"
/**
 * Holds the same string as LAYOUT_MAIN_PAGE.
 */
const val EXTRA_SOURCE_MAIN = "main"

const val SUBSCRIBE_APP_FULL = "app_full"

const val EXTRA_VERSION = "version"

const val LAYOUT_HISTORY = "history"

const val LAYOUT_DIY_RESULT = "diy_result"

const val SUBSCRIBE_SKU = "sku"

const val LAYOUT_COIN_CHECKOUT_DIALOG = "coin_checkout_dialog"

const val EXTRA_EU = "eu"

// cur layout
const val EXTRA_SOURCE = "source"

const val EXTRA_SOURCE_MY = "my"

const val EXTRA_SOURCE_HOME = "home"

const val EXTRA_SOURCE_UNLOCKED = "unlocked"

// for navigation
const val EXTRA_SOURCE_NAVI = "navi"

/**
 * Holds the same string as EXTRA_SOURCE_NAVI.
 */
const val LAYOUT_NAV = "navi"
const val ITEM_NAVI_CLICK = "navi_click"

// for wallpaper promotion
const val REFERRER_WALLPAPER_PROMOTION_TAB_BUTTON = "utm_source%3Dwallpaper%26utm_medium%3Danimecute_tab_button"
const val REFERRER_WALLPAPER_PROMOTION_TAB_PIC = "utm_source%3Dwallpaper%26utm_medium%3Danimecute_tab_pic"

const val EXTRA_SOURCE_BACK = "back"

const val EXTRA_DIY = "diy"

const val ITEM_PHOTO_CLICK = "photo_click"
const val EXTRA_SOURCE_DIY_ACTION = "diy_action"

const val EXTRA_SOURCE_ICON = "icon"
const val EXTRA_SOURCE_COIN_CENTER = "coin_center"
const val EXTRA_SOURCE_COIN_TASK = "coin_task"
const val EXTRA_SOURCE_COIN_NOT_ENOUGH = "coin_not_enough"
const val EXTRA_SOURCE_COIN_CHECKOUT = "coin_checkout"

// for reason
const val EXTRA_REASON = "reason"
const val EXTRA_SOURCE_PUSH = "push"
const val EXTRA_SOURCE_UNLOCK = "unlock"
const val EXTRA_SOURCE_SET_SUCCESS = "set_success"
const val EXTRA_SOURCE_UNLOCK_SUCCESS = "unlock_success"

/**
 * YES is "0" and NO is "1", so compare against these constants rather than assuming which digit
 * means which.
 */
const val EXTRA_EU_YES = "0"
const val EXTRA_EU_NO = "1"

const val LAYOUT_DIY_BACKGROUND = "diy_background"
const val LAYOUT_DIY_REDEEM = "diy_redeem"
/**
 * Holds the same string as LAYOUT_UPLOAD_INTRO.
 */
const val ITEM_UPLOAD_INTRO = "upload_intro"
const val LAYOUT_DIY_TYPE = "diy_type"
const val LAYOUT_DIY_PAGE = "diy_page"
