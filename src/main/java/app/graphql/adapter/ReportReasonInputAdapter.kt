/*
 * Serializes ReportChapterCommentMutation variables, and fromJson throws
 * UnsupportedOperationException, so the adapter only writes. commentId and reasonId are always
 * written in that order, and customReason is added only when the caller supplied it.
 */
package app.graphql.adapter

import app.graphql.operation.ReportChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.StringAdapter


object ReportReasonInputAdapter : Adapter<ReportChapterCommentMutation> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportChapterCommentMutation =
        throw UnsupportedOperationException()
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportChapterCommentMutation) =
        write(writer, customScalarAdapters, value)
    
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportChapterCommentMutation) {
        // Writes commentId and then the name of the following field
        writer.name("commentId"); JsonFieldWriter.writeValueThenName(value.commentId, IntAdapter, writer, customScalarAdapters, "reasonId")
        // No name call comes before this because writeValueThenName already emitted the "reasonId"
        // name. Adding one here would put two names in a row with no value between them.
        IntAdapter.toJson(writer, customScalarAdapters, value.reasonId)
        
        val customReason = value.customReason
        // An Absent customReason omits the key. A Present one is passed whole to
        // StringAdapter.present(), which unwraps it and writes the string inside.
        if (customReason is Optional.Present) {
            writer.name("customReason"); StringAdapter.present().toJson(writer, customScalarAdapters, customReason)
        }
    }
}
