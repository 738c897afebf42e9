/*
 * Describes a GraphQL query that fetches one chapter comment by its integer id. serializeVariables
 * writes ccid into the $ccid variable, and the server answers with the fields of the CommentDto
 * fragment. ChapterCommentResponseAdapter then turns that reply into GetChapterCommentData. The
 * query string defines the fragment after the operation because the spread ...CommentDto needs
 * that definition in the same document.
 */
package app.graphql.operation

import app.graphql.adapter.ChapterCommentResponseAdapter
import app.graphql.adapter2.CommentDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetChapterCommentQuery(
    val ccid: Int
) : Query<GetChapterCommentQuery.GetChapterCommentData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    
    data class GetChapterCommentData(val getChapterComment: GetChapterComment) : Query.Data {
        override fun toString(): String = "Data(getChapterComment=$getChapterComment)"
    }
    /**
     * typename holds the __typename value that the query selects beside the fragment spread, while
     * commentDto holds all of the fragment's fields together.
     */
    data class GetChapterComment(val typename: String, val commentDto: CommentDto) {
        override fun toString(): String = "GetChapterComment(__typename=$typename, commentDto=$commentDto)"
    }

    /**
     * The false flag lets the wrapped adapter read the response directly, without buffering it
     * first.
     */
    override fun adapter(): ObjectAdapter<GetChapterCommentData> = ObjectAdapter(ChapterCommentResponseAdapter, false)
    override fun document(): String = "query GetChapterComment(\$ccid: Int!) { getChapterComment(data: { id: \$ccid } ) { __typename ...CommentDto } }  fragment CommentDto on ChapterComment { createdAt ccId choiceId authorId isHidden isSpoiler content numOfLikes numOfNestedComments contentEditedAt deletedAt deletedByAdmin isBestComment likedByMe parentId type story { name storyId } chapter { name chapterId chapterIndex } author { name userId } imageFile { link } }"
    override fun id(): String = "ca7b5a4b7213a2870db9af06b2a4ceac5af6be59221cc287e2e30c53c7dbc060"
    override fun name(): String = "GetChapterComment"
    /**
     * Equality depends on ccid alone, so two queries for the same comment compare equal and also
     * share a hash code.
     */
    override fun equals(other: Any?): Boolean = other is GetChapterCommentQuery && ccid == other.ccid
    override fun hashCode(): Int = ccid.hashCode()
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
        _writer.name("ccid")
        IntAdapter.toJson(_writer, _customScalarAdapters, this.ccid)
    }

}
