/*
 * Adapts GenreSectionReader for list reading, so each list element is parsed as one genre section
 * object.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object GenreSectionValueReader : (ResponseReader.ListItemReader) -> MainHomeQuery.GenreData {
    override fun invoke(reader: ResponseReader.ListItemReader): MainHomeQuery.GenreData {
        return reader.readObject { objectReader -> GenreSectionReader.invoke(objectReader) }
    }
}
