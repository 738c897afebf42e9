package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity

/**
 * The covers of the home tab's generation section.
 */
interface GetHomeMainTabGenerationStoryCoverUseCase {
    suspend operator fun invoke(): List<SquareStoryCoverEntity>
}
