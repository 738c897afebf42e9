/*
 * Converts the ccId field of an UpdateChapterComment mutation result between JSON and
 * UpdateChapterCommentMutation.CcId, reading and writing the value with IntAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import app.graphql.operation.UpdateChapterCommentMutation

object CcIdAdapter : Adapter<UpdateChapterCommentMutation.CcId> {

    val RESPONSE_NAMES = listOf("ccId")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateChapterCommentMutation.CcId {
        // Stays null unless ccId is read, and a later duplicate ccId key overwrites an earlier
        // one; a missing key makes the !! on return throw.
        var ccId: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ccId =
                    IntAdapter.fromJson(reader, customScalarAdapters)

                else -> {
                    break
                }
            }
        }

        return UpdateChapterCommentMutation.CcId(ccId!!)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateChapterCommentMutation.CcId
    ) {
        // Only the pair is written; the enclosing object must already be open on writer.
        writer.name("ccId")
        IntAdapter.toJson(writer, customScalarAdapters, value.ccId)
    }

}
