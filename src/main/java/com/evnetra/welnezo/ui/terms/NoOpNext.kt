/*
 * Next callback that ignores the accepted terms and full-screen flag and does nothing.
 */
package com.evnetra.welnezo.ui.terms

import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity

internal object NoOpNext : (AcceptTermsEntity, Boolean) -> Unit {
    override fun invoke(terms: AcceptTermsEntity, fullScreen: Boolean) = Unit
}
