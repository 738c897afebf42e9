/*
 * Builds one WebNovelGenresQuery.EpubStoryGenresV3 from a response reader by reading __typename,
 * then the genre fragment through GenreInfoDtoReader, and wrapping both; EpubStoryGenreItemsReader
 * calls it once per list element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object EpubStoryGenreEntryReader: Function1<ResponseReader, WebNovelGenresQuery.EpubStoryGenresV3> {
    override fun invoke(reader: ResponseReader): WebNovelGenresQuery.EpubStoryGenresV3 = reader.run {
        val __typename = readString(WebNovelGenresQuery.EpubStoryGenresV3.responseFields[0])!!
        val fragments = WebNovelGenresQuery.EpubStoryGenresV3.Fragments(
            genreInfoDto = readFragment(WebNovelGenresQuery.EpubStoryGenresV3.Fragments.responseFields[0]) { reader -> GenreInfoDtoReader(reader) }!!
        )
        WebNovelGenresQuery.EpubStoryGenresV3(
            __typename = __typename,
            fragments = fragments
        )
    }
}
