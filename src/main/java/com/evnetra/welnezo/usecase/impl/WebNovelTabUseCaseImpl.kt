package com.evnetra.welnezo.usecase.impl

/**
 * The web-novel bottom tab is GetWebNovelBottomTabUseCaseImpl (service, tab config, user mapper
 * and remote config); the web-novel tab screen is built with it under this name.
 */
typealias WebNovelTabUseCaseImpl = GetWebNovelBottomTabUseCaseImpl
