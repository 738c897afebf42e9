/*
 * Sends a mutation that withdraws a like from one chapter comment, identified by both its chapter
 * id and its comment id. serializeVariables writes the two ids as the operation's variables, and
 * the request carries OPERATION_DOCUMENT or OPERATION_ID. adapter() reads the reply through
 * CancelLikeChapterCommentAdapter into Data, which holds only the affected comment's id.
 */
package app.graphql.operation

import app.graphql.adapter.CancelLikeChapterCommentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

/** 좋아요 취소 */
data class CancelLikeChapterCommentMutation(
    val chapterId: Int,
    val commentId: Int,
) : Mutation<CancelLikeChapterCommentMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(CancelLikeChapterCommentAdapter, false)
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    /**
     * The keys written here must match the $chapterId and $commentId names declared in
     * OPERATION_DOCUMENT. Both are non-null Int there, so each value is always written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
        writer.name("commentId")
        IntAdapter.toJson(writer, customScalarAdapters, commentId)
    }

    /**
     * Mirrors the selection set, which asks back only for commentId.
     */
    data class CancelLikeChapterComment(val commentId: Int)

    data class Data(val cancelLikeChapterComment: CancelLikeChapterComment) :
        Mutation.Data

    companion object {
        const val OPERATION_NAME: String = "CancelLikeChapterComment"

        const val OPERATION_ID: String =
            "c4486de5a58d42e50ad51641596a2e4c4bf3233d971497047abe4c9dad525d0d"

        /**
         * Both variables go into a single data input object for cancelLikeChapterComment.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation $OPERATION_NAME(\$chapterId: Int!, \$commentId: Int!) { cancelLikeChapterComment(data: { chapterId: \$chapterId commentId: \$commentId } ) { commentId } }"
    }
}
