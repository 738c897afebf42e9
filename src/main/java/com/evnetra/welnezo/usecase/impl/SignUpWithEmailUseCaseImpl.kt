package com.evnetra.welnezo.usecase.impl

/**
 * The e-mail sign-up is SignUpUseCaseImpl (same service, secure preferences, user mapper and
 * local store); the use-case component builds it under this name.
 */
typealias SignUpWithEmailUseCaseImpl = SignUpUseCaseImpl
