/*
 * Maps CHAPTER_COMMENT_TYPE to and from its GraphQL string: reading compares the string with each
 * constant's rawValue in declaration order, and writing emits the rawValue.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterCommentTypeAdapter : Adapter<CHAPTER_COMMENT_TYPE>{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CHAPTER_COMMENT_TYPE {
        // On a JSON null, !! throws NullPointerException.
        val value = reader.nextString()!!
        // An unmatched string gives UNKNOWN__ rather than an error.
        return CHAPTER_COMMENT_TYPE.values().firstOrNull{it.rawValue == value} ?: CHAPTER_COMMENT_TYPE.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CHAPTER_COMMENT_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
