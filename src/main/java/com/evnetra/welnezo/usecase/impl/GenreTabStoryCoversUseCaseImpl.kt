package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import mapper.StoryCoverEntityMapper
import params.ParamWrapper
import app.request2.GenreListParams

class GenreTabStoryCoversUseCaseImpl(
    val apiService: StoryApiService,
    val storyCoverEntityMapper: StoryCoverEntityMapper
) : GenreListParams {

    /**
     * Only playType goes through ParamWrapper.wrap; page, size, version and genre id are forwarded
     * raw. Each response goes through storyCoverEntityMapper.
     */
    operator fun invoke(args: GenreListParams.Param) =
        apiService.getGenreTabStoryCover(
            pageSize = args.pageSize,
            page = args.page,
            version = args.version,
            genreArg = args.genreId,
            playTypeArg = ParamWrapper.wrap(args.playType)
        ).map { storyCoverEntityMapper.map(it) }
}
