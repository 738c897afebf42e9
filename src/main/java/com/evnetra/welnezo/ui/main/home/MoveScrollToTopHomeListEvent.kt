/*
 * Emits a Unit signal on refreshChannel to request scrolling to the top.
 */
package com.evnetra.welnezo.ui.main.home

suspend fun HomeViewModel.moveScrollToTopHomeListEvent() {
    refreshChannel.emit(Unit)
}
