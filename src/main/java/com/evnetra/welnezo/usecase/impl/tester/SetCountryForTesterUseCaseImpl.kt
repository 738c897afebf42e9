/*
 * Saves the tester country code locally at once, then requests a refreshed country token and
 * stores each emitted token in secure preferences while the returned flow is collected.
 */
package com.evnetra.welnezo.usecase.impl.tester

import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.request2.CodeRequests

class SetCountryForTesterUseCaseImpl(
    private val apiService: StoryApiService,
    private val preferenceService: LocalFlagStore,
    private val securePreferenceService: SecurePreferenceService
) : CodeRequests {
    override fun invoke(args: CodeRequests.Param): Flow<Unit> {
        // This runs when invoke is called, even if the returned flow is never collected.
        preferenceService.setCountryForTester(args.code)
        return apiService.getRefreshCountryToken().map {
            securePreferenceService.saveCountry(it)
        }
    }
}
