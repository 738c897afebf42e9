/*
 * For each Unit emission, runs the dialog's cancelCallback and then dismisses the dialog.
 */
package com.evnetra.welnezo.ui.terms

import kotlinx.coroutines.flow.FlowCollector

class DismissCollector(private val dialog: AgreementTermsDialog): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        dialog.cancelCallback()
        dialog.dismiss()
    }
}
