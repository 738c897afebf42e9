package com.evnetra.welnezo.ui.common.compose.util

 /**
  * Implementations decide whether each handled event runs or is dropped.
  */
 interface DebouncedEvent {
    /**
     * Debounce the event.
     * @param event: The event to be processed.
     */
    fun handle(event: () -> Unit)
}
