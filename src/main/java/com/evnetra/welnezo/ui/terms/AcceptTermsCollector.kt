/*
 * Forwards each accepted-terms value's entity and bookmark flag to the dialog's nextCallback, then
 * dismisses the dialog.
 */
package com.evnetra.welnezo.ui.terms

import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import kotlinx.coroutines.flow.FlowCollector

class AcceptTermsCollector(private val dialog: AgreementTermsDialog): FlowCollector<Pair<AcceptTermsEntity, Boolean>> {
    override suspend fun emit(value: Pair<AcceptTermsEntity, Boolean>) {
        val (acceptTermsEntity, isBookmarkSelected) = value
        dialog.nextCallback(acceptTermsEntity, isBookmarkSelected)
        // Dismissal runs after the callback, on every emission.
        dialog.dismiss()
    }
}
