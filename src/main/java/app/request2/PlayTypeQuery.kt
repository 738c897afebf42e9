package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.Flow

interface PlayTypeQuery {
    data class Param constructor(val playTypeEntity: PlayTypeEntity) {
        /**
         * Param() is the same as Param(PlayTypeEntity.All).
         */
        constructor() : this(PlayTypeEntity.All)
    }

    /** A random story id of the play type the user may open, with that play type. */
    operator fun invoke(param: Param): Flow<Pair<Int, PlayTypeEntity>>
}
