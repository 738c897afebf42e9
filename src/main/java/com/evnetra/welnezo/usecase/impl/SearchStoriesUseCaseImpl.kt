package com.evnetra.welnezo.usecase.impl

/**
 * The story search is GetSearchResultUseCaseImpl (the service's search result through
 * SearchResultMapper); the search paging repository is built with it under this name.
 */
typealias SearchStoriesUseCaseImpl = GetSearchResultUseCaseImpl
