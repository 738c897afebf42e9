/*
 * Maps the data root of the startChapter mutation to and from JSON. Its single field,
 * startChapter, is a nested object whose contents ChapterCoinAdapter handles, wrapped by obj() so
 * that the object's braces are read and written around it.
 */
package app.graphql.adapter

import app.graphql.operation.StartChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StartChapterAdapter : Adapter<StartChapterMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("startChapter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartChapterMutation.Data {
        var _startChapter: StartChapterMutation.StartChapter? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _startChapter = ChapterCoinAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The loop stops at the first selectName result other than 0, and !! then throws if
        // startChapter was never read.
        return StartChapterMutation.Data(_startChapter!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartChapterMutation.Data) {
        writer.name("startChapter")
        ChapterCoinAdapter.obj().toJson(writer, customScalarAdapters, value.startChapter)
    }
}
