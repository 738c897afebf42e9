package com.evnetra.welnezo.usecase

import app.home.model.HomeMainTabEntity

/**
 * The home main tab: the user's name and adult state with every story section of the tab.
 */
interface GetHomeMainTabUseCase {
    suspend fun fetchHomeMainTab(): HomeMainTabEntity
}
