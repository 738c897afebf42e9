package app.graphql.operation

import app.graphql.adapter.CancelLikeChapterCommentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import u4.b_2
import u4.g_2
import u4.i_2
import x4.d_2

/** 좋아요 취소 */
data class CancelLikeChapterCommentMutation(
    val chapterId: Int,
    val commentId: Int,
) : g_2<CancelLikeChapterCommentMutation.Data> {
    override fun a(): i_2<Data> = i_2(CancelLikeChapterCommentAdapter, false)
    override fun b(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    override fun c(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Keys must match the $chapterId and $commentId variables declared in OPERATION_DOCUMENT.
        // Both are Int!, so neither is ever written as null.
        writer.h0("chapterId")
        b_2.b.b(writer, customScalarAdapters, chapterId)
        writer.h0("commentId")
        b_2.b.b(writer, customScalarAdapters, commentId)
    }

    /**
     * Holds the only field the mutation selects back: the commentId of the affected comment.
     */
    data class CancelLikeChapterComment(val commentId: Int)

    data class Data(val cancelLikeChapterComment: CancelLikeChapterComment) :
        com.apollographql.apollo3.api.i_2.a_2

    companion object {
        const val OPERATION_NAME: String = "CancelLikeChapterComment"

        const val OPERATION_ID: String =
            "c4486de5a58d42e50ad51641596a2e4c4bf3233d971497047abe4c9dad525d0d"

        const val OPERATION_DOCUMENT: String =
            "mutation $OPERATION_NAME(\$chapterId: Int!, \$commentId: Int!) { cancelLikeChapterComment(data: { chapterId: \$chapterId commentId: \$commentId } ) { commentId } }"
    }
}
