package com.evnetra.welnezo.usecase

/**
 * Records the outcome of the adult certification.
 */
interface EmitAdultCertificationUseCase {
    data class EmitAdultCertificationArgs(val adsConsent: Boolean)

    suspend operator fun invoke(args: EmitAdultCertificationArgs)
}
