/*
 * Collects the view model's terms validity and acceptance flows as Compose state and passes both
 * to AgreementTermsScreen, forwarding its check, more-terms and next callbacks to the view model.
 */
package com.evnetra.welnezo.ui.terms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
internal fun AgreementTermsDialog.AgreementTermsContent() {
    val terms by viewModel.termsValid.collectAsState()
    val acceptTermsItem = viewModel.acceptTerms.collectAsState().value
    AgreementTermsScreen(
        acceptTerms = acceptTermsItem,
        terms = terms,
        onCheck = { viewModel.onCheck(it) },
        onMoreTerms = { viewModel.showTerms(it) },
        onNext = { viewModel.onNext() }
    )
}
