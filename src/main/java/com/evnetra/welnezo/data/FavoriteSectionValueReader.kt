/*
 * Adapts FavoriteSectionReader for list reading, so each list element is parsed as one favorite
 * section object.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object FavoriteSectionValueReader : (ResponseReader.ListItemReader) -> MainHomeQuery.FavoriteData {
    override fun invoke(reader: ResponseReader.ListItemReader): MainHomeQuery.FavoriteData {
        return reader.readObject { objectReader -> FavoriteSectionReader.invoke(objectReader) }
    }
}
