/*
 * Holds the data for coin tasks and the lucky wheel. Wheel slots are built from the values of the
 * spin task's sub-tasks, and the drawn state of slots kept from an earlier run is copied onto a
 * new slot list by position.
 */
package com.valvobex.wallpaper.data.model.coin

/**
 * A coin task from the server: 100 watch ad, 200 daily check-in, 300 continuous check-in
 * (sub-tasks are the days), 400 lucky spin (sub-tasks are the wheel slots).
 */
data class Task(
    val type: Int = 0,
    val valid: Boolean = false,
    val title: String = "",
    val value: Int? = null,
    val subTasks: List<Task>? = null
)

/** One wheel slot; state 0 = not drawn yet. */
data class Lucky(val value: Int = 0, var state: Int = 0)

/** The wheel state kept in filesDir/lucky_config.json. */
class LuckyConfig {
    var configState = 0
    var startCountDownTime = 0L
    var luckyList: List<Lucky>? = null
    var alreadyLotteryList: List<Int>? = null
    var luckNumber = 0
    var exemptAdNumber = 0
    var exemptAdTime = 0L

    fun isEmpty() = luckyList.isNullOrEmpty()
}

/** What the wheel screen shows. */
class LuckyResult {
    var resetLucky = false
    var configState = 0
    var residueCountTime = 0L
    var serverTime = 0L
    var startCountDownTime = 0L
    var alreadyLotteryList: List<Int>? = null
    var luckyList: List<Lucky>? = null
    var luckNumber = 0
    var exemptAdNumber = 0
    var exemptAdTime = 0L
}

/**
 * Each slot starts undrawn, and a sub-task with no value gives a slot worth 0.
 */
fun List<Task>.toLuckyList(): List<Lucky> = map { Lucky(it.value ?: 0) }

/** Carries the drawn state of the cached slots over, slot by slot. */
fun List<Lucky>.syncTargetLuckyState(cached: List<Lucky>) =
    forEachIndexed { i, lucky -> cached.getOrNull(i)?.let { lucky.state = it.state } }
