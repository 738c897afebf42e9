package com.evnetra.welnezo.usecase.impl

/**
 * The nickname update is ObservableRequestUseCase (service and user mapper); the use-case
 * component builds it under this name.
 */
typealias UpdateNicknameUseCaseImpl = ObservableRequestUseCase
