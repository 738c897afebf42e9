/*
 * Collects result errors, passing each to a ResultCollector bound to this dialog.
 */
package com.evnetra.welnezo.ui.terms

internal suspend fun AgreementTermsDialog.observeResult(model: AgreementTermsViewModel) =
    model.resultEvent.collect(ResultCollector(this))
