/*
 * Adapts a list-item reader to EpubStoryGenreEntryReader by reading each list element as a nested
 * object and passing it to that reader, so each element becomes one EpubStoryGenresV3.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object EpubStoryGenreItemsReader: Function1<ResponseReader.ListItemReader, WebNovelGenresQuery.EpubStoryGenresV3> {
    override fun invoke(reader: ResponseReader.ListItemReader): WebNovelGenresQuery.EpubStoryGenresV3 = reader.run {
        readObject<WebNovelGenresQuery.EpubStoryGenresV3> {
            EpubStoryGenreEntryReader(it)
        }
    }
}
