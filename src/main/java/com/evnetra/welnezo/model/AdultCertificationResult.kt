/*
 * Carries the adult certification outcome, with optional metadata that defaults to null.
 */
package com.evnetra.welnezo.model

data class AdultCertificationResult(
    val result: Boolean,
    val parameter: AdultCertificationResultMetaData? = null
)
