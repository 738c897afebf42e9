package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import app.request2.PlaceholderParams
import app.mapper.ChoiceStatisticsMapper
import app.story.state.ChoiceApplier
import app.story.state.ItemUpdater

/**
 * Holds the instant test session and state helpers as public properties. This body has no members.
 */
class InstantTestUseCaseImpl2 internal constructor(
    val instantTestService: InstantTestSession,
    val playDataFactory: ChoiceApplier,
    val choiceFactory: ItemUpdater,
    val repository: ChoiceStatisticsMapper
) : PlaceholderParams
