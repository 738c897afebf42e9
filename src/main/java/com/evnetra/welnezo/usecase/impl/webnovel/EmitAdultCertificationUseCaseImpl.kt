package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.EmitAdultCertificationUseCase

class EmitAdultCertificationUseCaseImpl(
    private val apiService: StoryApiService
) : EmitAdultCertificationUseCase {
    /**
     * Sends only the ads consent value from the args to the API.
     */
    override suspend fun invoke(args: EmitAdultCertificationUseCase.EmitAdultCertificationArgs) {
        apiService.setAdsConsent(args.adsConsent)
    }
}
