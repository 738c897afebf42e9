package com.evnetra.welnezo.usecase

/**
 * The argument of a use case that takes no parameters.
 */
object NoParams
