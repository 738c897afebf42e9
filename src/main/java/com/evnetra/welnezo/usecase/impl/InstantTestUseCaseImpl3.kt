package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import app.request2.EndingUseCase

/**
 * Declares no members of its own, so its behaviour comes entirely from EndingUseCase.
 */
class InstantTestUseCaseImpl3(
    val instantTestService: InstantTestSession
) : EndingUseCase
