/*
 * Reads and writes the contest-winner section of WebNovelMainTabStoryQuery. It has a single
 * required list field, and ContentTypenameAdapter converts each item inside a buffered object.
 * WebNovelMainTabStoryQueryDataAdapter calls this adapter for the contestWinner key.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object WebNovelMainTabStoryQueryContestWinnerSectionAdapter : Adapter<WebNovelMainTabStoryQuery.ContestWinnerSection> {
    val RESPONSE_NAMES: List<String> = listOf(
        "list"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.ContestWinnerSection {
        var list: kotlin.collections.List<WebNovelMainTabStoryQuery.ContestWinnerItem>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers every element before ContentTypenameAdapter reads it. toJson
                // uses the same chain, so the shape written matches the shape read.
                0 -> list = ContentTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing list key leaves list null, and !! fails here.
        return WebNovelMainTabStoryQuery.ContestWinnerSection(
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.ContestWinnerSection) {
        writer.name("list")
        ContentTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
