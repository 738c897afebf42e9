/*
 * Models a paged GraphQL query for the comments of a story, optionally narrowed to a chapter
 * index, a parent comment or a choice. Only storyId and page are plain values; the other eight
 * variables are Optional because document() declares them nullable. ListChapterCommentV3Adapter
 * reads the reply into Data, whose ListChapterCommentV3 holds the page, two write-permission
 * flags, the __typename and a CommentListDto built from the CommentListDto fragment. equals and
 * hashCode take in every variable, so queries for different pages or filters never compare equal.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.graphql.adapter.ListChapterCommentV3Adapter
import app.graphql.adapter.ListChapterCommentQueryVariablesAdapter
import app.graphql.adapter2.CommentListDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import profile.ChapterCommentOrderBy
import com.apollographql.apollo3.api.CompiledField

class ListChapterCommentQuery(val storyId: Int, val chapterIndex: Optional<Int>, val parentId: Optional<Int>, val choiceId: Optional<Int>, val page: Int, val pageSize: Optional<Int>, val exceptHidden: Optional<Boolean>, val exceptDeleted: Optional<Boolean>, val orderBy: Optional<List<ChapterCommentOrderBy?>>, val onlySystemLanguageMatched: Optional<Boolean>) : Query<ListChapterCommentQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * typename receives the __typename the query requests, and page is the page field of the
     * reply. commentListDto holds the fragment's totalCount and list, which are not separate
     * fields on this class.
     */
    class ListChapterCommentV3(val typename: String, val page: Int, val canWriteComment: Boolean, val canUserWriteComment: Boolean, val commentListDto: CommentListDto) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListChapterCommentV3) return false

            if (typename != other.typename) return false
            if (page != other.page) return false
            if (canWriteComment != other.canWriteComment) return false
            if (canUserWriteComment != other.canUserWriteComment) return false
            if (commentListDto != other.commentListDto) return false

            return true
        }   
        // typename takes part in both equality and hashing, so the same data under a different
        // __typename counts as a different value.
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + page
            result = 31 * result + canWriteComment.hashCode()
            result = 31 * result + canUserWriteComment.hashCode()
            result = 31 * result + commentListDto.hashCode()
            return result
        }
        // The typename field is labelled __typename here, after its GraphQL name.
        override fun toString(): String {
            var result = "ListChapterCommentV3(__typename="
            result += "$typename, "
            result += "page="
            result += "$page, "
            result += "canWriteComment="
            result += "$canWriteComment, "
            result += "canUserWriteComment="
            result += "$canUserWriteComment, "
            result += "commentListDto="
            result += "$commentListDto)"
            return result
        }
    }

    class Data(val listChapterCommentV3: ListChapterCommentV3) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (listChapterCommentV3 != other.listChapterCommentV3) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = listChapterCommentV3.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "Data(listChapterCommentV3="
            result += "$listChapterCommentV3)"
            return result
        }
    }
    /**
     * The text ends with two fragment definitions because the selection spreads ...CommentListDto,
     * and that fragment in turn spreads ...CommentDto for each list item. Removing either
     * definition would leave a spread the server cannot resolve. Each list item also asks for
     * __typename.
     */
    override fun document(): String =
        "query ListChapterComment(\$storyId: Int!, \$chapterIndex: Int, \$parentId: Int, \$choiceId: Int, \$page: Int!, \$pageSize: Int, \$exceptHidden: Boolean, \$exceptDeleted: Boolean, \$orderBy: [ChapterCommentOrderBy!], \$onlySystemLanguageMatched: Boolean) { listChapterCommentV3(data: { storyId: \$storyId chapterIndex: \$chapterIndex parentId: \$parentId choiceId: \$choiceId page: \$page pageSize: \$pageSize exceptHidden: \$exceptHidden exceptDeleted: \$exceptDeleted orderBy: \$orderBy onlySystemLanguageMatched: \$onlySystemLanguageMatched } ) { __typename page canWriteComment canUserWriteComment ...CommentListDto } }  fragment CommentDto on ChapterComment { createdAt ccId choiceId authorId isHidden isSpoiler content numOfLikes numOfNestedComments contentEditedAt deletedAt deletedByAdmin isBestComment likedByMe parentId type story { name storyId } chapter { name chapterId chapterIndex } author { name userId } imageFile { link } }  fragment CommentListDto on ListableChapterComment { totalCount list { __typename ...CommentDto } }"

    override fun id(): String = "f922d9d0f6c8af71f9621e4fdb8504f8b990eb6519e23cbfd3401f7d8326c328"

    override fun name(): String = "ListChapterComment"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // ListChapterCommentQueryVariablesAdapter writes the variables from this instance, and every name it
        // writes must be one declared in document().
        ListChapterCommentQueryVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    /**
     * ListChapterCommentV3Adapter decodes the listChapterCommentV3 field into Data, and the false
     * flag passes buffered = false to ObjectAdapter.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(ListChapterCommentV3Adapter, false)

    /**
     * Each Optional is compared through its own equals, so Optional.Absent and a Present wrapping
     * null count as different queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListChapterCommentQuery) return false

        if (storyId != other.storyId) return false
        if (chapterIndex != other.chapterIndex) return false
        if (parentId != other.parentId) return false
        if (choiceId != other.choiceId) return false
        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (exceptHidden != other.exceptHidden) return false
        if (exceptDeleted != other.exceptDeleted) return false
        if (orderBy != other.orderBy) return false
        if (onlySystemLanguageMatched != other.onlySystemLanguageMatched) return false

        return true
    }   
    /**
     * Starts from storyId itself, since an Int's hash is its own value. For example, with storyId
     * 3 and a chapterIndex whose hash is h, the second step gives 93 + h. page is likewise added
     * as its plain value.
     */
    override fun hashCode(): Int {
        var result = storyId
        result = 31 * result + chapterIndex.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + choiceId.hashCode()
        result = 31 * result + page
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + exceptHidden.hashCode()
        result = 31 * result + exceptDeleted.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + onlySystemLanguageMatched.hashCode()
        return result
    }
    /**
     * Lists the ten variables in constructor order, and each Optional is printed through its own
     * toString.
     */
    override fun toString(): String {
        var result = "ListChapterCommentQuery(storyId="
        result += "$storyId, "
        result += "chapterIndex="
        result += "$chapterIndex, "
        result += "parentId="
        result += "$parentId, "
        result += "choiceId="
        result += "$choiceId, "
        result += "page="
        result += "$page, "
        result += "pageSize="
        result += "$pageSize, "
        result += "exceptHidden="
        result += "$exceptHidden, "
        result += "exceptDeleted="
        result += "$exceptDeleted, "
        result += "orderBy="
        result += "$orderBy, "
        result += "onlySystemLanguageMatched="
        result += "$onlySystemLanguageMatched)"
        return result
    }
}
