/*
 * Hands the response reader straight to the SectionGenreInfoDto constructor, so
 * SectionStoryGenreEntryReader can use it as its fragment-reading lambda.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.SectionGenreInfoDto

object SectionGenreInfoDtoReader: Function1<ResponseReader, SectionGenreInfoDto> {
    override fun invoke(reader: ResponseReader): SectionGenreInfoDto = SectionGenreInfoDto(reader)
}
