/*
 * Deferred call that, when run, asks the given view model to load web novel details with the
 * stored ActionResult.
 */
package com.evnetra.welnezo.ui.details.webnovel

import app.request2.ActionResult

internal class LoadWebNovelParamAction(
    private val model: WebNovelDetailsViewModel,
    private val param: ActionResult
) : Function0<Unit> {
    override fun invoke() {
        model.loadWebNovelDetails(param)
    }
}
