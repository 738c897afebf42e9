package com.evnetra.welnezo.usecase.impl

import app.story.state.ChoiceApplier
import com.evnetra.welnezo.data.source.remote.InstantTestSession
import app.request2.PlayDataRequests

class InstantTestUseCaseImpl5(
    val instantTestService: InstantTestSession,
    val repository: ChoiceApplier?,
) : PlayDataRequests {
}
