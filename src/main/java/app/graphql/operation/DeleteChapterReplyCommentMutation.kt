/*
 * Sends a GraphQL mutation that deletes a nested chapter comment, identified by an integer id, and
 * models its reply. The id is the only variable: serializeVariables writes it, and document()
 * passes it to deleteNestedChapterComment. adapter() reads the reply into Data, which wraps a
 * DeleteNestedChapterComment holding the numeric ok field. equals and hashCode depend only on id,
 * so two instances built with the same id are interchangeable.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.adapter.DeleteNestedChapterCommentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

class DeleteChapterReplyCommentMutation(val id: Int) : Mutation<DeleteChapterReplyCommentMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    class DeleteNestedChapterComment(val ok: Double) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteNestedChapterComment) return false

            // compareTo is used instead of == so that two NaN values count as equal and 0.0
            // differs from -0.0, which keeps equals in step with Double.hashCode below.
            if (ok.compareTo(other.ok) != 0) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = ok.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "DeleteNestedChapterComment(ok="
            result += "$ok)"
            return result
        }
    }

    class Data(val deleteNestedChapterComment: DeleteNestedChapterComment) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (deleteNestedChapterComment != other.deleteNestedChapterComment) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = deleteNestedChapterComment.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "Data(deleteNestedChapterComment="
            result += "$deleteNestedChapterComment)"
            return result
        }
    }
    /**
     * The text declares $id as Int!, so serializeVariables must write a value under exactly the
     * name id. The server receives it as the id field of the input object.
     */
    override fun document(): String =
        "mutation DeleteChapterReplyComment(\$id: Int!) { deleteNestedChapterComment(data: { id: \$id } ) { ok } }"

    override fun id(): String = "328f95bb40d4dfd2b614e795a6d6f0708890440003cb97248dc2527960da3d43"

    override fun name(): String = "DeleteChapterReplyComment"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    /**
     * DeleteNestedChapterCommentAdapter decodes the deleteNestedChapterComment field into Data,
     * and the false flag passes buffered = false to ObjectAdapter.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(DeleteNestedChapterCommentAdapter, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteChapterReplyCommentMutation) return false

        if (id != other.id) return false

        return true
    }   
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String {
        var result = "DeleteChapterReplyCommentMutation(id="
        result += "$id)"
        return result
    }
}
