package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService

/**
 * Holds the story API service for MainViewModel, which calls nothing on it.
 */
class StoryApiServiceHolder(val apiService: StoryApiService)
