package com.evnetra.welnezo.usecase.impl

/**
 * The item update of a chapter is ObservableFlatMapUseCaseImpl (service, ItemUpdater and
 * StoryItemUpdateMapper); the use-case component builds it under this name.
 */
typealias ProcItemUpdateUseCaseImpl = ObservableFlatMapUseCaseImpl
