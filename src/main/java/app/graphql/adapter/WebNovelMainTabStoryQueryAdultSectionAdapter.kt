/*
 * Reads and writes the adult section of WebNovelMainTabStoryQuery. Its only field, list, holds
 * items parsed by WebNovelMainTabStoryQueryAdultItemAdapter. WebNovelMainTabStoryQueryDataAdapter
 * reaches this adapter under the adult key, wrapped in an unbuffered object adapter.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object WebNovelMainTabStoryQueryAdultSectionAdapter : Adapter<WebNovelMainTabStoryQuery.AdultSection> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.AdultSection {
        var list: List<WebNovelMainTabStoryQuery.AdultItem>? = null
        // The loop ends once selectName reports no further field from RESPONSE_NAMES. A repeated
        // list key simply overwrites the value read earlier.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is buffered so WebNovelMainTabStoryQueryAdultItemAdapter can rewind within it. An empty
                // array yields an empty list.
                0 -> list = ObjectAdapter(WebNovelMainTabStoryQueryAdultItemAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object had no list key, list is still null here and !! throws a
        // NullPointerException.
        return WebNovelMainTabStoryQuery.AdultSection(
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.AdultSection) {
        writer.name("list")
        ObjectAdapter(WebNovelMainTabStoryQueryAdultItemAdapter, true).list().toJson(writer, customScalarAdapters, value.list)
    }

}
