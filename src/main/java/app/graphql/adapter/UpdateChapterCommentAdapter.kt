/*
 * Converts UpdateChapterCommentMutation.Data, the object whose only field is
 * "updateChapterComment". The nested value goes to CcIdAdapter through obj(false), which opens and
 * closes the nested object around the inner adapter and streams it without buffering.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.UpdateChapterCommentMutation

object UpdateChapterCommentAdapter : Adapter<UpdateChapterCommentMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChapterCommentMutation.Data {
        var updateChapterComment: UpdateChapterCommentMutation.CcId? = null
        // Each pass asks selectName for the next listed key. 0 means "updateChapterComment", and
        // any other result leaves the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateChapterComment = CcIdAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The key is required: when it never appeared, updateChapterComment is still null and the
        // !! throws NullPointerException.
        return UpdateChapterCommentMutation.Data(updateChapterComment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChapterCommentMutation.Data) {
        writer.name("updateChapterComment")
        CcIdAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateChapterComment)
    }
}
