package com.evnetra.welnezo.ui.search.paging

import com.evnetra.welnezo.model.SearchSource
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.SearchSourceEntity

/**
 * Turns a search result of the use case into the cover the search grid shows.
 */
class SearchSourceMapper {
    fun mapToFrom(entity: SearchSourceEntity): SearchSource = SearchSource(
        id = entity.id,
        imgUrl = entity.imgUrl,
        playType = PlayType.valueOf(entity.playTypeEntity.name),
        isAdult = entity.isAdult
    )
}
