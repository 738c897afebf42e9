package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.EmitAdultCertificationUseCase

class EmitAdultCertificationUseCaseImpl(
    private val apiService: StoryApiService
) : EmitAdultCertificationUseCase {
    /**
     * Hands only the certification outcome from the args to the service's observers.
     */
    override suspend fun invoke(args: EmitAdultCertificationUseCase.EmitAdultCertificationArgs) {
        apiService.emitAdultCertification(args.adsConsent)
    }
}
