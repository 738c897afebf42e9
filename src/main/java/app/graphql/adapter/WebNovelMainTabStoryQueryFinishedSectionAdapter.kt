/*
 * Reads and writes the finished section of WebNovelMainTabStoryQuery. It has one required list
 * key, and WebNovelMainTabStoryQueryFinishedItemAdapter converts each item inside a buffered
 * object. Unlike the other section adapters, this one is a class, and it keeps its key list and a
 * prebuilt instance in its companion object.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class WebNovelMainTabStoryQueryFinishedSectionAdapter : Adapter<WebNovelMainTabStoryQuery.FinishedSection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.FinishedSection {
        var data: List<WebNovelMainTabStoryQuery.FinishedItem>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    // Each element is buffered via obj(true) before the item adapter reads it, and
                    // toJson uses the same chain.
                    data = WebNovelMainTabStoryQueryFinishedItemAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return WebNovelMainTabStoryQuery.FinishedSection(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.FinishedSection) {
        writer.name("list")
        WebNovelMainTabStoryQueryFinishedItemAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.list)
    }

    companion object {
        @JvmField
        val instance = WebNovelMainTabStoryQueryFinishedSectionAdapter()
        /**
         * fromJson passes this list to selectName. Its single entry must match the "list" key that
         * toJson writes.
         */
        @JvmField
        val responseNames = listOf("list")
    }
}
