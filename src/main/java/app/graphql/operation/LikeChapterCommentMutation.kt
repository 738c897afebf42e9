/*
 * Describes one GraphQL mutation that likes a chapter comment. Apollo takes the request text from
 * document() or its fixed id(), the two Int variables from serializeVariables, and reads the reply
 * through LikeChapterCommentAdapter into Data. Data's LikeChapterComment holds the commentId the
 * server sends back. Equality and hashing depend only on chapterId and commentId.
 */
package app.graphql.operation

import app.graphql.adapter.LikeChapterCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class LikeChapterCommentMutation(
    val chapterId: Int,
    val commentId: Int
) : Mutation<LikeChapterCommentMutation.Data> {
    /**
     * The root field is named data and typed as the schema's Mutation type, which is where the
     * response fields start.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    data class Data(
        val likeChapterComment: LikeChapterComment
    ) : Mutation.Data
    data class LikeChapterComment(
        val commentId: Int
    )

    /**
     * Fixed identifier for this operation's document; keep it paired with document() whenever
     * either one changes.
     */
    override fun id(): String = "22328e32d71abde1c3b0f646e745031ff9807c5f0b181b7635e97bcf08383db5"
    override fun adapter(): Adapter<Data> = ObjectAdapter(LikeChapterCommentAdapter, false)
    override fun document(): String = "mutation LikeChapterComment(\$chapterId: Int!, \$commentId: Int!) { likeChapterComment(data: { chapterId: \$chapterId commentId: \$commentId } ) { commentId } }"
    override fun name(): String = "LikeChapterComment"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("chapterId")
        // These calls form one name/value sequence and must stay in this order.
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
        writer.name("commentId")
        IntAdapter.toJson(writer, customScalarAdapters, this.commentId)
    }

    override fun toString(): String =
        "LikeChapterCommentMutation(chapterId=$chapterId, commentId=$commentId)"

    /**
     * Combines both ids the way a data class would: for chapterId 2 and commentId 5 the result is
     * 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = chapterId
        result = 31 * result + commentId
        return result
    }

    /**
     * Two instances with the same chapterId and commentId are equal even if they are different
     * objects, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeChapterCommentMutation) return false

        if (chapterId != other.chapterId) return false
        if (commentId != other.commentId) return false

        return true
    }
}
