/*
 * Reads one element of a section genre list as a nested object and passes its fields to
 * SectionStoryGenreEntryReader, which yields one SectionStoryGenre per element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object SectionStoryGenreItemsReader: Function1<ResponseReader.ListItemReader, WebNovelSectionStoryGenresQuery.SectionStoryGenre> {
    override fun invoke(reader: ResponseReader.ListItemReader): WebNovelSectionStoryGenresQuery.SectionStoryGenre = reader.run {
        readObject<WebNovelSectionStoryGenresQuery.SectionStoryGenre> {
            SectionStoryGenreEntryReader(it)
        }
    }
}
