package com.evnetra.welnezo.ui.details

import app.request2.ActionResult
import app.request2.DetailsUseCase

/**
 * A result that is not DetailsUseCase.Params is ignored and nothing loads.
 */
class LoadDetailsAction(private val model: DetailsViewModel, private val result: ActionResult) : () -> Unit {
    override fun invoke() {
        // Only the details use case parameters trigger a load
        val params = result as? DetailsUseCase.Params
        if (params != null) {
            model.loadDetails(params)
        }
    }
}
