package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import app.request2.ChoiceParams

/**
 * Holds only the instant test session for ChoiceParams and declares no members.
 */
class InstantTestHolderOne(val instantTestService: InstantTestSession) : ChoiceParams
