package app.graphql.adapter

import app.graphql.operation.CreateChapterCommentMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import graphqlapi.Adapters
import graphqlapi.JsonAdapter
import graphqljson.JsonWriter

/**
 * Adapter for ChapterInfo, whose only selected field is the integer chapterIndex.
 */
object ChapterIndexAdapter : JsonAdapter<CreateChapterCommentMutation.ChapterInfo> {
    val RESPONSE_NAMES = listOf("chapterIndex")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChapterCommentMutation.ChapterInfo {
        var chapterIndex: Int? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads a non-null number, so an explicit JSON null here fails.
                0 -> chapterIndex = Adapters.IntAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing chapterIndex leaves null, and the !! then throws NullPointerException.
        return CreateChapterCommentMutation.ChapterInfo(
            chapterIndex = chapterIndex!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChapterCommentMutation.ChapterInfo) {
        jsonWriter.name("chapterIndex")
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, value.chapterIndex)
    }
}
