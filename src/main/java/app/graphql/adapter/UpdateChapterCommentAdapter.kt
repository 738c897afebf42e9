package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operation.UpdateChapterCommentMutation.CcId
import operation.UpdateChapterCommentMutation.Data

/**
 * Wraps the one "updateChapterComment" field of the mutation data.
 */
object UpdateChapterCommentAdapter : Adapter<UpdateChapterCommentData> {
    val RESPONSE_NAMES: List<String> = listOf("updateChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChapterCommentData {
        var updateChapterComment: CcId? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object straight from this reader with no buffering
                // step.
                0 -> updateChapterComment = CcIdAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // "updateChapterComment" is required; if the key is absent this throws
        // NullPointerException.
        return UpdateChapterCommentData(updateChapterComment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChapterCommentData) {
        writer.name("updateChapterComment")
        CcIdAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateChapterComment)
    }
}
