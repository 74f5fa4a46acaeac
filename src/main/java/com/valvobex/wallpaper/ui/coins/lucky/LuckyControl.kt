/*
 * Draws prize indices by weight, and no index is drawn twice. setProbability turns the weights
 * into ascending cumulative bounds. findLotteryIndex drops a random number among those bounds and
 * takes the interval it lands in, drawing again when that index was already drawn.
 * syncHistoryControl replays earlier draws. setProbability must run first, because a draw only
 * updates the remaining count for an index that has a bound.
 */
package com.valvobex.wallpaper.ui.coins.lucky

class LuckyControl {

    private val probabilityList = mutableListOf<Double>()

    private val sectionList = mutableListOf<Double>()

    private val alreadyLotterySet = mutableSetOf<Int>()

    /**
     * Returns a new list, so callers cannot change the drawn set through it.
     */
    val alreadyLotteryList: List<Int>
        get() = alreadyLotterySet.toList()

    val alreadyLotteryCount: Int
        get() = alreadyLotterySet.size

    private val alreadySectionList = mutableListOf<Double>()

    /**
     * Stays -1 until a draw is recorded. After that it is the number of bounds not yet drawn, and
     * findLotteryIndex checks it for exactly 1.
     */
    private var unLotteryCount = -1

    fun hasAchieveLucky(): Boolean {
        // This is true while fewer indices have been drawn than there are weights.
        return alreadyLotteryCount < probabilityList.size
    }

    fun hasAlreadyLuckyPosition(index: Int): Boolean {
        return alreadyLotterySet.contains(index)
    }

    private fun updateLotteryState(index: Int) {
        //更新为已开奖
        alreadyLotterySet.add(index)
        val value = sectionList.getOrNull(index)
        if (value != null) {
            alreadySectionList.add(value)
            unLotteryCount = sectionList.size - alreadySectionList.size
        }
    }

    /**
     * Puts the object back in the state it had before setProbability.
     */
    fun cleared() {
        unLotteryCount = -1
        probabilityList.clear()
        sectionList.clear()
        alreadyLotterySet.clear()
        alreadySectionList.clear()
    }

    fun setProbability(list: List<Double>) {
        probabilityList.clear()
        probabilityList.addAll(list)
        sectionList.clear()
        // For weights [1, 1, 2] the sum is 4, so the bounds are 0.25, 0.5 and 1.0.
        val sum = probabilityList.sum()
        var preValue = 0.0 // 前一项的和
        probabilityList.forEach { item ->
            val percentageArea = (item + preValue) / sum
            sectionList.add(percentageArea)
            preValue += item
        }
        // findLuckyPosition relies on the bounds being in ascending order.
        sectionList.sort()
    }

    fun syncHistoryControl(alreadyLotteryList: List<Int>?) {
        // A null or empty history leaves the state as it is.
        if (alreadyLotteryList.isNullOrEmpty()) return
        alreadyLotteryList.forEach { index ->
            updateLotteryState(index)
        }
    }

    /**
     * 根据随机值所在的概率区间找到中奖项的下标，全部已开奖时返回 -1
     */
    fun findLotteryIndex(): Int {
        // Returns -1 once every index has been drawn.
        if (!hasAchieveLucky()) return -1

        return if (unLotteryCount == 1) {
            // 只剩下一项未开奖
            val index = sectionList.indexOfLast { !alreadySectionList.contains(it) }
            // With one index left, it is taken directly instead of being drawn at random.
            updateLotteryState(index)
            index
        } else {
            // 按概率找一个未开奖项
            findLuckyPosition()
        }
    }

    private fun findLuckyPosition(): Int {
        //获取0-1随机数
        val random = Math.random()
        val sectionListCopy = sectionList.toMutableList()
        // 将随机数合并到表中判断处于哪个区间
        sectionListCopy.add(random)
        // 重新排序
        sectionListCopy.sort()
        // With bounds [0.25, 0.5, 1.0] and a random value of 0.3, the sorted copy is [0.25, 0.3,
        // 0.5, 1.0], so the result is index 1.
        val index = sectionListCopy.indexOf(random)
        // The recursion keeps drawing until it lands in an interval that has not been drawn yet.
        return if (alreadyLotterySet.contains(index)) {
            // 开奖过的再次重新抽取
            findLuckyPosition()
        } else {
            // 更新为已开奖
            updateLotteryState(index)
            index
        }

    }

    companion object

}
