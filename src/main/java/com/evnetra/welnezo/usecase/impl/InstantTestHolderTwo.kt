package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import usecases.InstantTestParams

/**
 * Holds only the instant test session for InstantTestParams and declares no members.
 */
class InstantTestHolderTwo(
    val instantTestService: InstantTestSession
) : InstantTestParams
