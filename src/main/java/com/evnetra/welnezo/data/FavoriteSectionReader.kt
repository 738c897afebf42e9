/*
 * Reads one favorite section in field order: type name, title, optional description, and then the
 * story list, which FavoriteStoriesReader parses entry by entry.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object FavoriteSectionReader : (ResponseReader) -> MainHomeQuery.FavoriteData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.FavoriteData {
        val responseFields: Array<ResponseField> = MainHomeQuery.FavoriteData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // The title is required and throws when absent. The description on the next line may be
        // null and is passed through unchanged.
        val title = reader.readString(responseFields[1])!!
        val description = reader.readString(responseFields[2])
        // A null story list or any null story throws.
        val stories = reader.readList(responseFields[3], FavoriteStoriesReader)!!.map { it!! }
        return MainHomeQuery.FavoriteData(__typename, title, description, stories)
    }
}
