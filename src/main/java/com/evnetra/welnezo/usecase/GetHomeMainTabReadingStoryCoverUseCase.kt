package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity

/**
 * The covers of the stories the user is reading, for the home tab.
 */
interface GetHomeMainTabReadingStoryCoverUseCase {
    suspend operator fun invoke(): List<VerticalReadingStoryCoverEntity>
}
