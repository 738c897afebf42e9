package com.evnetra.welnezo.usecase.impl

/**
 * The web-novel main tab (its sections and chart) is GetWebNovelMainTabUseCaseImpl; the web-novel
 * tab screen is built with it under this name.
 */
typealias WebNovelChartUseCaseImpl = GetWebNovelMainTabUseCaseImpl
