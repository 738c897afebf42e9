/*
 * Error callback that still posts the scheme event, paired with whether the current user is
 * anonymous; with no user loaded it counts as anonymous.
 */
package com.evnetra.welnezo

import event.Event2

internal class MainViewModelSetSchemeOnError (
    private val model: MainViewModel,
    private val scheme: String
): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        model.schemeEvents.postValue(
            Event2(
                scheme to
                        (model.user.value?.isAnonymous
                            ?: true)
            )
        )
    }
}
