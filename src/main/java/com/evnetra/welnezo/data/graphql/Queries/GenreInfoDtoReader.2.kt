package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.GenreInfoDto

/**
 * A function wrapper over the GenreInfoDto constructor, which reads from a ResponseReader.
 */
object GenreInfoDtoReader: Function1<ResponseReader, GenreInfoDto> {
    override fun invoke(reader: ResponseReader): GenreInfoDto = GenreInfoDto(reader)
}
