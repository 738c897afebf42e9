package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryItemUpdateMapper
import app.request2.InstantTestRequest
import app.story.state.ItemUpdater
import com.evnetra.welnezo.data.source.remote.InstantTestSession

/**
 * Declares no members, so InstantTestRequest must leave nothing abstract for this to compile.
 */
class InstantTestUseCaseImpl4 constructor(
    private val instantTestService: InstantTestSession,
    private val converter: ItemUpdater,
    private val mapper: StoryItemUpdateMapper,
) : InstantTestRequest
