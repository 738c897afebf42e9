/*
 * Converts the deleteChapterComment result object to
 * DeleteChapterCommentMutation.DeleteChapterComment and back, passing its ok value through
 * DoubleAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.DeleteChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the deleteChapterComment result, whose one required field ok is a Double.
 */
object OkValueAdapter : Adapter<DeleteChapterCommentMutation.DeleteChapterComment> {
    /**
     * This is the only name matched; index 0 from selectName stands for "ok".
     */
    val RESPONSE_NAMES: List<String> = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChapterCommentMutation.DeleteChapterComment {
        var _ok: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated "ok" key overwrites the earlier value, and any result other than 0
                // ends the loop.
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "ok" never appeared, _ok is null and the !! throws a NullPointerException.
        return DeleteChapterCommentMutation.DeleteChapterComment(
            ok = _ok!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChapterCommentMutation.DeleteChapterComment) {
        writer.name("ok")
        // Only the "ok" pair is written, with no braces around it.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
