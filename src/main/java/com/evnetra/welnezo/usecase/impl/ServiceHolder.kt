package com.evnetra.welnezo.usecase.impl

/**
 * Holds one service (the story API or the secure preferences) for the view model that takes it.
 */
class ServiceHolder(val service: Any)
