package com.evnetra.welnezo.ui.setting

import io.sentry.android.core.internal.util.o
import app.request2.CodeRequests

internal suspend fun SettingViewModel.setCountryForTester(country: String) {
    // A blank country is sent as a null code, not an empty string.
    testerUseCase.invoke(CodeRequests.CodeRequest(country.ifBlank { null })).o {
        setCountryForTesterOnCollect(it, country)
    }
}
