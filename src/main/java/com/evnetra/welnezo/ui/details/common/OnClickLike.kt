/*
 * Signals a like click's result: the flow body posts true, while a failure sets false
 * synchronously.
 */
package com.evnetra.welnezo.ui.details.common

import com.evnetra.welnezo.model.IChapter
import event.Event

internal suspend fun CommonDetailsViewModel<IChapter>.onClickLikeFlowBody() {
    mutableLikeEvent.postValue(Event(true))
}
internal suspend fun CommonDetailsViewModel<IChapter>.onClickLikeCatch(it: Throwable) {
    mutableLikeEvent.value = Event(false)
}
