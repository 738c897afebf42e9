/*
 * Reads and writes the Data of RandomStoryIdsQuery, which holds two required nested objects. Each
 * object is passed to its own adapter through an unbuffered ObjectAdapter, so the nested adapters
 * read straight from the stream.
 */
package app.graphql.adapter

import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object NormalStoryUnionAdapter : Adapter<RandomStoryIdsQuery.Data> {
    val RESPONSE_NAMES = listOf("normalInterative", "normalWebNovel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.Data {
        var normalInterative: RandomStoryIdsQuery.NormalInterative? = null
        var normalWebNovel: RandomStoryIdsQuery.NormalWebNovel? = null
        loop@ while (true) {
            // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so the two fields may arrive in
            // either order. If a name is read twice, the later object is kept. Reading stops at
            // the first name that has no index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> normalInterative = ObjectAdapter(RandomStoryIdsQueryNormalInterativeAdapter, false).fromJson(reader, customScalarAdapters)
                1 -> normalWebNovel = ObjectAdapter(RandomStoryIdsQueryNormalWebNovelAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields must have been read. If either one is missing, its !! throws a
        // NullPointerException instead of building Data with a null.
        return RandomStoryIdsQuery.Data(
            normalInterative = normalInterative!!,
            normalWebNovel = normalWebNovel!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.Data) {
        // Writing always puts normalInterative before normalWebNovel, whatever order they were
        // read in.
        writer.name("normalInterative")
        ObjectAdapter(RandomStoryIdsQueryNormalInterativeAdapter, false).toJson(writer, customScalarAdapters, value.normalInterative)
        writer.name("normalWebNovel")
        ObjectAdapter(RandomStoryIdsQueryNormalWebNovelAdapter, false).toJson(writer, customScalarAdapters, value.normalWebNovel)
    }
}
