/*
 * Serializes the variables of the comment permission query. writeInput always writes storyId, and
 * adds chapterIndex, parentId and onlySystemLanguageMatched only when they are Optional.Present.
 * It writes bare fields, so the caller must open and close the surrounding object.
 */
package app.graphql.adapter

import app.graphql.operation.GetCanUserWriteCommentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

interface StoryInputAdapter : Adapter<GetCanUserWriteCommentQuery> {
    companion object {
        fun writeInput(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCanUserWriteCommentQuery,
        ) {
            writer.name("storyId")
            IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
            // Absent leaves the key out entirely, while Present(null) writes an explicit JSON
            // null. For example, chapterIndex = Optional.Present(null) yields chapterIndex: null,
            // whereas Optional.Absent writes no chapterIndex key at all.
            if (value.chapterIndex is Optional.Present) {
                writer.name("chapterIndex")
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.chapterIndex)
            }
            if (value.parentId is Optional.Present) {
                writer.name("parentId")
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.parentId)
            }
            if (value.onlySystemLanguageMatched is Optional.Present) {
                writer.name("onlySystemLanguageMatched")
                NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.onlySystemLanguageMatched)
            }

        }
    }
}
