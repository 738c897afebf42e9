/*
 * Adapter for the bestChapterComments member of GetChoicesForContinueQuery: the __typename string
 * plus commentListDto, a fragment that PagedListAdapter reads from the same object. fromJson scans
 * for __typename, rewinds, then reads the fragment. toJson writes __typename followed by
 * PagedListAdapter's fields into the caller's open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.PagedListAdapter
import app.graphql.operation.GetChoicesForContinueQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetChoicesForContinueQueryBestChapterCommentsAdapter : Adapter<GetChoicesForContinueQuery.BestChapterComments> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChoicesForContinueQuery.BestChapterComments {
        var typename: String? = null
        // This first pass skips every other member, so PagedListAdapter gets its fields only after
        // the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val commentListDto = app.graphql.adapter2.PagedListAdapter.fromJson(reader, customScalarAdapters)
        // The arguments are positional: __typename first, then the fragment. `!!` throws
        // NullPointerException if no __typename was found.
        return GetChoicesForContinueQuery.BestChapterComments(
                typename!!,
                commentListDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChoicesForContinueQuery.BestChapterComments) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.graphql.adapter2.PagedListAdapter.toJson(writer, customScalarAdapters, value.commentListDto)
    }
}
