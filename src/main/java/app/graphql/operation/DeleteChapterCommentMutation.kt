/*
 * Describes a GraphQL mutation that deletes one chapter comment by its integer id, for the Apollo
 * client that runs it. The runtime takes document(), id() and name() to build the request and
 * calls serializeVariables to write the id. It decodes the reply through adapter() into Data,
 * which wraps the single deleteChapterComment result.
 */
package app.graphql.operation

import app.graphql.adapter.DeleteChapterCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

data class DeleteChapterCommentMutation(
    val id: Int
) : Mutation<DeleteChapterCommentMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes only the id pair into the variables object the caller has already opened. The name
     * must come before its value, and "id" must match $id in the document.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(DeleteChapterCommentAdapter, false)

    data class Data constructor(
        val deleteChapterComment: DeleteChapterComment
    ) : Mutation.Data

    data class DeleteChapterComment constructor(
        val ok: Double
    )

    companion object {
        const val OPERATION_DOCUMENT: String = "mutation DeleteChapterComment(\$id: Int!) { deleteChapterComment(data: { id: \$id } ) { ok } }"

        const val OPERATION_ID: String = "957b795af6e196c5213ca6a1190a630d5bad9d09e15bf2468385a68054e59640"

        const val OPERATION_NAME: String = "DeleteChapterComment"
    }
}
