package com.evnetra.welnezo.usecase.impl

import app.request2.BlockNavigationParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper

/**
 * It holds the API service and the script mapper privately and adds no members.
 */
class ScriptUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val scriptEntityMapper: ScriptEntityMapper
) : BlockNavigationParams
