/*
 * Declining re-agreement closes the dialog's whole host activity, not just the dialog.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.ui.terms.ReAgreementTermsDialog

internal class FinishReAgreementAction(private val dialog: ReAgreementTermsDialog) : () -> Unit {
  override fun invoke() {
    dialog.requireActivity().finish()
  }
}
