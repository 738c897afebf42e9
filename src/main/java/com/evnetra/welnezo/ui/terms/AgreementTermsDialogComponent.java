/*
 * Declares the injection call AgreementTermsDialogBase makes on first attach.
 */
package com.evnetra.welnezo.ui.terms;

public interface AgreementTermsDialogComponent {
    void injectAgreementTerms();
}
