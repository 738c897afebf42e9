/*
 * Collects link URLs into OpenLinkCollector; returns Nothing, so it ends only by cancellation or
 * exception.
 */
package com.evnetra.welnezo.ui.terms

internal suspend fun AgreementTermsDialog.observeOpenLink(model: AgreementTermsViewModel): Nothing =
    model.linkFlow.collect(OpenLinkCollector(this))
