/*
 * Groups several Exception subclasses under one sealed-class name; they nest without inheriting
 * ChatException, so callers catch each type by itself.
 */
package com.evnetra.welnezo.ui.chat

sealed class ChatException {
    class SelectionIsNotComplete : Exception()
    class AutoScrollStopped : Exception()
    /**
     * Only this type sets a message; the others leave it null.
     */
    class PendingItemIsEmpty : Exception("pending item is empty")
    class UpdatingIsNotComplete : Exception()
    class EndEpisode : Exception()
    class NeedStartStory : Exception()
    class NeedShowSelectGuide : Exception()
}
