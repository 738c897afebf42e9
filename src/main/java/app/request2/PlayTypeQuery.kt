package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

interface PlayTypeQuery {
    data class Param constructor(val playTypeEntity: PlayTypeEntity) {
        /**
         * Param() is the same as Param(PlayTypeEntity.All).
         */
        constructor() : this(PlayTypeEntity.All)
    }
}
