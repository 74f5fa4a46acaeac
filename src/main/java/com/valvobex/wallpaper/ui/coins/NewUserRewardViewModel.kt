/*
 * Grants a one-time new-user coin reward. The screen supplies the amount through setRewardValue,
 * then claim saves it through the repository, fires a one-shot animation event and records the
 * claim via SPUtils under COIN_NEW_USER_REWARD_CLAIMED. setRewardValue must run before claim, or
 * claim saves nothing.
 */
package com.valvobex.wallpaper.ui.coins

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportNewUserRewardButtonClick
import kotlinx.coroutines.launch

class NewUserRewardViewModel(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    companion object {
        const val COIN_NEW_USER_REWARD_CLAIMED = "coin_new_user_reward_claimed"
    }

    internal var source: String = "unknown"

    val coinBalance: LiveData<Int> = wallpapersRepository.observerCoinsBalance()

    private val _rewardCount = MutableLiveData<Int>()

    private val _startAnimatorEvent = MutableLiveData<Event<Unit>>()
    val startAnimatorEvent: LiveData<Event<Unit>> = _startAnimatorEvent

    val hasBeingClaimEvent = MutableLiveData<Boolean>()

    fun claim() {
        // Guards against repeat taps: once the flag is true, later calls neither save coins again
        // nor report another click.
        if (hasBeingClaimEvent.value == true) {
            return
        }
        viewModelScope.launch {
            hasBeingClaimEvent.value = true
            val reward = _rewardCount.value ?: return@launch
            wallpapersRepository.saveCoins(reward)
            startCheckedInAnimator()
            SPUtils.putBoolean(COIN_NEW_USER_REWARD_CLAIMED, true)
        }
        // Runs on every call that passes the guard, whether or not a reward value was set.
        reportNewUserRewardButtonClick(source)
    }

    private fun startCheckedInAnimator() {
        _startAnimatorEvent.value = Event(Unit)
    }

    fun setRewardValue(value: Int) {
        _rewardCount.value = value
    }

}
