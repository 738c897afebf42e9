/*
 * Reads one generation section in field order: type name, title, optional description, and then
 * the story list, which GenerationStoriesReader parses entry by entry.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object GenerationSectionReader : (ResponseReader) -> MainHomeQuery.GenerationData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.GenerationData {
        val responseFields: Array<ResponseField> = MainHomeQuery.GenerationData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // The title is required and throws when absent. The description on the next line may be
        // null and is kept as null.
        val title = reader.readString(responseFields[1])!!
        val description = reader.readString(responseFields[2])
        // A null story list or any null story throws.
        val stories = reader.readList(responseFields[3], GenerationStoriesReader)!!.map { it!! }
        return MainHomeQuery.GenerationData(__typename, title, description, stories)
    }
}
