/*
 * Forwards each Event's content to the callback on its first handling only, skipping repeat
 * deliveries.
 */
package com.valvobex.wallpaper

import androidx.lifecycle.Observer

class EventObserver<T>( val onEventUnhandledContent:(T) -> Unit): Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let{
            onEventUnhandledContent(it)
        }

    }
}
