/*
 * Sends the tester country code, with a blank string sent as null, and hands each emitted result
 * to the collect hook.
 */
package com.evnetra.welnezo.ui.setting

import kotlinx.coroutines.flow.collectLatest
import app.request2.CodeRequests

internal suspend fun SettingViewModel.setCountryForTester(country: String) {
    testerUseCase.invoke(CodeRequests.Param(country.ifBlank { null })).collectLatest {
        setCountryForTesterOnCollect(it, country)
    }
}
