/*
 * Serializes the variables of a ListChapterCommentQuery into JSON, and reading them back throws
 * UnsupportedOperationException. toJson delegates to writeVariables in the companion object.
 * writeVariables writes storyId and page on every call, and writes each Optional variable only
 * when it is Optional.Present, so an absent variable is left out of the output instead of being
 * sent as null. The keys appear in the order of the checks.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import java.io.IOException
import app.graphql.operation.ListChapterCommentQuery
import app.graphql.scalar.ChapterCommentOrderAdapter
import com.apollographql.apollo3.api.BooleanAdapter

class ListChapterCommentQueryVariablesAdapter : Adapter<ListChapterCommentQuery> {

    // Variables are only written, never read back.
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListChapterCommentQuery = throw UnsupportedOperationException()

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListChapterCommentQuery
    ) {
        // toJson adds no object braces of its own, so writer must already be inside an open
        // object.
        writeVariables(writer, customScalarAdapters, value)
    }

    companion object {
        /**
         * Every Optional field is handed to a present() wrapper only after its is Optional.Present
         * check, so Optional.Absent never reaches those adapters.
         */
        @Throws(IOException::class)
        fun writeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListChapterCommentQuery
        ) {
            writer.name("storyId")
            IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
            // For example, chapterIndex = Optional.Present(3) with parentId absent writes
            // "chapterIndex": 3 and no parentId key at all.
            if (value.chapterIndex is Optional.Present) {
                writer.name("chapterIndex")
                IntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.chapterIndex)
            }
            if (value.parentId is Optional.Present) {
                writer.name("parentId")
                IntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.parentId)
            }
            if (value.choiceId is Optional.Present) {
                writer.name("choiceId")
                IntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.choiceId)
            }
            // page is not Optional, so it is always written, between choiceId and pageSize.
            writer.name("page")
            IntAdapter.toJson(writer, customScalarAdapters, value.page)
            if (value.pageSize is Optional.Present) {
                writer.name("pageSize")
                IntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.pageSize)
            }
            // exceptHidden and exceptDeleted go through BooleanAdapter, so a present value is
            // written as a JSON boolean.
            if (value.exceptHidden is Optional.Present) {
                writer.name("exceptHidden")
                BooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.exceptHidden)
            }
            if (value.exceptDeleted is Optional.Present) {
                writer.name("exceptDeleted")
                BooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.exceptDeleted)
            }
            // orderBy is written as a list, and each item passes through
            // ChapterCommentOrderAdapter wrapped in ObjectAdapter and then nullable(). The
            // nullable() wrapper writes a null item as a JSON null.
            if (value.orderBy is Optional.Present) {
                writer.name("orderBy")
                ListAdapter(
                    ObjectAdapter(
                        ChapterCommentOrderAdapter,
                        false
                    ).nullable()
                )
                    .present()
                    .toJson(writer, customScalarAdapters, value.orderBy)
            }
            // This key is written last; when it is absent, the output ends with orderBy or an
            // earlier key.
            if (value.onlySystemLanguageMatched is Optional.Present) {
                writer.name("onlySystemLanguageMatched")
                BooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.onlySystemLanguageMatched)
            }
        }
    }
}
