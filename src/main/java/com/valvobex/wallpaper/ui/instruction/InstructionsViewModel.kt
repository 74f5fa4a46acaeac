package com.valvobex.wallpaper.ui.instruction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.Event

class InstructionsViewModel : ViewModel() {

    private val _resultEvent = MutableLiveData<Event<Boolean>>()
    internal val resultEvent: LiveData<Event<Boolean>> = _resultEvent

    /**
     * setValue must run on the main thread. Each call wraps the answer in a new Event.
     */
    fun onResult(accepted: Boolean) {
        _resultEvent.value = Event(accepted)
    }
}
