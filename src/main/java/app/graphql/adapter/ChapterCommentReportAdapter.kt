/*
 * Maps the createChapterComment result to and from JSON. fromJson fills six nullable locals, keyed
 * by their index in RESPONSE_NAMES, and builds the object once the loop ends. toJson writes the
 * same six fields in the same order. The type enum travels as its raw string, and story and
 * chapter are nested objects handled by NameAdapter and ChapterIndexAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.CreateChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE


object ChapterCommentReportAdapter : Adapter<CreateChapterCommentMutation.CreateChapterComment> {
    /**
     * Positions in this list are the branch numbers of the when in fromJson, so a new field must
     * be appended here and given the matching index there.
     */
    val RESPONSE_NAMES = listOf("storyId", "ccId", "isSpoiler", "type", "story", "chapter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChapterCommentMutation.CreateChapterComment {
        var _storyId: Int? = null
        var _ccId: Int? = null
        var _isSpoiler: Boolean? = null
        var _type: CHAPTER_COMMENT_TYPE? = null
        var _story: CreateChapterCommentMutation.Story? = null
        var _chapter: CreateChapterCommentMutation.Chapter? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _ccId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _isSpoiler = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The enum arrives as a plain string and is converted with safeValueOf; toJson
                // writes rawValue back as the counterpart of this conversion.
                3 -> _type = reader.nextString()!!.let {
                    CHAPTER_COMMENT_TYPE.safeValueOf(it)
                }
                4 -> _story = NameAdapter.obj().fromJson(reader, customScalarAdapters)
                5 -> _chapter = ChapterIndexAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every field is required: if any of the six is missing from the object, its !! throws and
        // no partial result is returned.
        return CreateChapterCommentMutation.CreateChapterComment(_storyId!!, _ccId!!, _isSpoiler!!, _type!!, _story!!, _chapter!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChapterCommentMutation.CreateChapterComment) {
        // Only this first name is written directly; each later name comes from the call that wrote
        // the previous value, the last being "type" before its raw value.
        writer.name("storyId")
        // Each helper writes the value, then the name of the following field
        with(IntAdapter) {
            JsonFieldWriter.writeValueThenName(value.storyId, this, writer, customScalarAdapters,"ccId")
            JsonFieldWriter.writeValueThenName(value.ccId, this, writer, customScalarAdapters,"isSpoiler")
        }
        JsonFieldWriter.writeValueThenName(value.isSpoiler, BooleanAdapter, writer, customScalarAdapters, "type")
        writer.value(value.type.rawValue)
        writer.name("story")
        NameAdapter.obj().toJson(writer, customScalarAdapters, value.story)
        writer.name("chapter")
        ChapterIndexAdapter.obj().toJson(writer, customScalarAdapters, value.chapter)
    }
}
