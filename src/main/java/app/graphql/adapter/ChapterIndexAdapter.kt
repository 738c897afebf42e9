/*
 * Converts the chapter part of CreateChapterCommentMutation between JSON and Chapter, carrying
 * only the integer chapterIndex field. fromJson expects the caller to have already opened the JSON
 * object. toJson writes just the name and value, and the wrapping ObjectAdapter writes the
 * surrounding braces.
 */
package app.graphql.adapter

import app.graphql.operation.CreateChapterCommentMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterIndexAdapter : Adapter<CreateChapterCommentMutation.Chapter> {
    val RESPONSE_NAMES = listOf("chapterIndex")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChapterCommentMutation.Chapter {
        var chapterIndex: Int? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> chapterIndex = IntAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If chapterIndex never appeared, the !! throws a NullPointerException and no Chapter is
        // built.
        return CreateChapterCommentMutation.Chapter(
            chapterIndex = chapterIndex!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChapterCommentMutation.Chapter) {
        jsonWriter.name("chapterIndex")
        IntAdapter.toJson(jsonWriter, customScalarAdapters, value.chapterIndex)
    }
}
