/*
 * Reads one genre section in field order: type name, title, optional description, and then the
 * story list, which GenreStoriesReader parses entry by entry.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object GenreSectionReader : (ResponseReader) -> MainHomeQuery.GenreData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.GenreData {
        val responseFields: Array<ResponseField> = MainHomeQuery.GenreData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // The title is required and throws when absent. The description on the next line may be
        // null and is kept as null.
        val title = reader.readString(responseFields[1])!!
        val description = reader.readString(responseFields[2])
        // A null story list or any null story throws.
        val stories = reader.readList(responseFields[3], GenreStoriesReader)!!.map { it!! }
        return MainHomeQuery.GenreData(__typename, title, description, stories)
    }
}
