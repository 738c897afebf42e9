package event

import androidx.lifecycle.Observer

/**
 * A value that LiveData delivers once: an observer takes it with [getContentIfNotHandled], after which
 * it reads as handled; [peekContent] reads it without taking it.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}

/** The same one-shot wrapper under the name the view models' second generation uses (they post into each other's LiveData). */
typealias Event2<T> = Event<T>

/** Hands each [Event]'s content to [onEventUnhandledContent] once; an event already taken is skipped. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

/** Marks the listener that a list's view holders report their clicks to. */
interface HolderEvent
