/*
 * Builds a WebNovelSectionStoryGenresQuery.SectionStoryGenre from a response reader by reading
 * __typename first and then the section genre fragment through SectionGenreInfoDtoReader;
 * SectionStoryGenreItemsReader invokes it once per list element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object SectionStoryGenreEntryReader: Function1<ResponseReader, WebNovelSectionStoryGenresQuery.SectionStoryGenre> {
    override fun invoke(reader: ResponseReader): WebNovelSectionStoryGenresQuery.SectionStoryGenre = reader.run {
        // Both reads end in !!, so a null type name or a null fragment throws and stops the parse
        // rather than yielding a partial object.
        val __typename = readString(WebNovelSectionStoryGenresQuery.SectionStoryGenre.responseFields[0])!!
        val fragments = WebNovelSectionStoryGenresQuery.SectionStoryGenre.Fragments(
            sectionGenreInfoDto = readFragment(WebNovelSectionStoryGenresQuery.SectionStoryGenre.Fragments.responseFields[0]) { reader -> SectionGenreInfoDtoReader(reader) }!!
        )
        WebNovelSectionStoryGenresQuery.SectionStoryGenre(
            __typename = __typename,
            fragments = fragments
        )
    }
}
