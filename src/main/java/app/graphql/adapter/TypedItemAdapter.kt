/*
 * Reads and writes the previous-chapter object of StartEPUBChapterMutation, a single flat JSON
 * object with __typename beside the chapter fields. fromJson first scans for __typename, then
 * rewinds and lets ChapterInfoAdapter read the same object again into webNovelChapterDto. toJson
 * writes __typename followed by ChapterInfoAdapter's fields at the same level.
 */
package app.graphql.adapter

import app.graphql.adapter2.ChapterInfoAdapter
import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedItemAdapter : Adapter<StartEPUBChapterMutation.PreviousChapter> {
    val TYPENAME_KEY = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.PreviousChapter {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(TYPENAME_KEY)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        reader.rewind()
        val webNovelChapterDto = ChapterInfoAdapter.fromJson(reader, customScalarAdapters)
        
        // A missing __typename makes !! throw NullPointerException, and this happens only after
        // ChapterInfoAdapter has already read the whole object.
        return StartEPUBChapterMutation.PreviousChapter(
            typename!!,
            webNovelChapterDto,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.PreviousChapter) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ChapterInfoAdapter.toJson(writer, customScalarAdapters, value.webNovelChapterDto)
    }
}
