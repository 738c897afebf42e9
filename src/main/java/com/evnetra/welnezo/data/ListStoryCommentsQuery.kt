/*
 * Describes the GraphQL query that fetches one page of chapter comments for a story, and maps its
 * response for the Apollo client. The four constructor values reach the request through variables,
 * whose valueMap and marshaller both use the names declared in OPERATION_DOCUMENT, and
 * composeRequestBody sends that minified document along with them. Parsing runs through
 * SimpleOperationResponseParser and Mapper. Mapper reads listChapterComment with
 * ListStoryChapterCommentReader, whose list items pass through ListItemListReader and
 * StoryCommentListItemReader to CommentDto. Each nested class's FIELDS array sets the index order
 * those readers depend on.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.evnetra.welnezo.data.graphql.fragment.CommentDto
import com.evnetra.welnezo.data.graphql.type.ChapterCommentOrderBy
import marshallers.ListChapterCommentMarshaller
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer

class ListStoryCommentsQuery(
    val storyId: Int,
    val page: Int,
    val pageSize: Int,
    val orderBy: List<ChapterCommentOrderBy>
) : Query<ListStoryCommentsQuery.Data, ListStoryCommentsQuery.Data, Operation.Variables> {
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Every instance returns the same fixed identifier, whatever its variables.
     */
    override fun operationId(): String = "eaf9e9880e32c6af1b58b32cb78aecd32b544c203ee88e104f1be49ddffc8f8f"

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * A new Mapper is built on each call, and it keeps no state between responses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Mapper()
    }

    /**
     * Data is both the raw and the wrapped result type, so data is returned unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other parse overloads all end in this one, so changes to response parsing belong here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without an adapters argument use ScalarTypeAdapters.DEFAULT, so custom scalars get
     * only the default handling.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both default overloads pass autoPersistQueries = false and withQueryDocument = true, so the
     * full query document goes in the body. The three-argument overload lets the caller choose
     * both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call. Its keys must match the $ variable names in
            // OPERATION_DOCUMENT, or the required variables would be missing.
            val valueMap = mutableMapOf<String, Any?>()
            valueMap["storyId"] = storyId
            valueMap["page"] = page
            valueMap["pageSize"] = pageSize
            valueMap["orderBy"] = orderBy
            return valueMap
        }


        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeInt("storyId", storyId)
                writer.writeInt("page", page)
                writer.writeInt("pageSize", pageSize)
                // Each orderBy entry is written as its rawValue string, in list order, and an
                // empty list writes an empty array.
                writer.writeList("orderBy") { listItemWriter ->
                    orderBy.iterator().forEach { orderBy ->
                        listItemWriter.writeString(orderBy.rawValue)
                    }
                }
            }
        }
    }

    /**
     * Equality covers all four constructor values. orderBy uses List equality, so the same entries
     * in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListStoryCommentsQuery) return false

        if (storyId != other.storyId) return false
        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (orderBy != other.orderBy) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash, and Int overflow wraps. For storyId 1, page 2 and pageSize 3,
        // the partial result is (1*31+2)*31+3 = 1026, and the final value is 31*1026 = 31806 plus
        // orderBy.hashCode().
        var result = storyId
        result = 31 * result + page
        result = 31 * result + pageSize
        result = 31 * result + orderBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListStoryCommentsQuery(storyId=$storyId, page=$page, pageSize=$pageSize, orderBy=$orderBy)"
    }

    /**
     * Root of the response, holding one non-null listChapterComment that Mapper fills in.
     */
    class Data(
        val listChapterComment: ListChapterComment
    ) : Operation.Data {

        /**
         * Writes listChapterComment back under FIELDS[0], the same response field Mapper reads.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(FIELDS[0], ListChapterCommentMarshaller(listChapterComment))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (listChapterComment != other.listChapterComment) return false

            return true
        }

        override fun hashCode(): Int {
            return listChapterComment.hashCode()
        }

        override fun toString(): String {
            return "Data(listChapterComment=$listChapterComment)"
        }

        companion object {

            /**
             * The single entry describes listChapterComment with one argument, data. Its four keys
             * refer by variableName to the query variables, mirroring the data input object in
             * OPERATION_DOCUMENT, and false marks the field as not optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "listChapterComment", "listChapterComment",
                    mapOf(
                        "data" to mapOf(
                            "storyId" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "storyId"
                            ),
                            "page" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "page"
                            ),
                            "pageSize" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "pageSize"
                            ),
                            "orderBy" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "orderBy"
                            )
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }



    /**
     * Holds one page of the response, with values filled in by ListStoryChapterCommentReader from
     * FIELDS 0 to 3 in constructor order.
     */
    class ListChapterComment(
        val typename: String,
        val list: List<ListItem>,
        val page: Int,
        val totalCount: Int
    ) {
        /**
         * Compares all four values. list compares items pairwise, so ListItem.equals, and through
         * it CommentDto equality, decides the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListChapterComment) return false

            if (typename != other.typename) return false
            if (list != other.list) return false
            if (page != other.page) return false
            if (totalCount != other.totalCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + list.hashCode()
            result = 31 * result + page
            result = 31 * result + totalCount
            return result
        }

        override fun toString(): String {
            // Prints typename under its GraphQL name, __typename.
            return "ListChapterComment(__typename=$typename, list=$list, page=$page, totalCount=$totalCount)"
        }

        companion object {

            /**
             * Order matters: ListStoryChapterCommentReader reads index 0 as typename, 1 as list, 2 as
             * page and 3 as totalCount.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",null,false, null),
                ResponseField.forList("list", "list",null,false, null),
                ResponseField.forInt("page", "page",null,false, null),
                ResponseField.forInt("totalCount", "totalCount",null,false, null)
            )
        }
    }

    /**
     * One comment in the page: its typename plus a Fragments wrapper around the CommentDto
     * fragment, as StoryCommentListItemReader builds it.
     */
    class ListItem(
        val typename: String,
        val fragments: Fragments
    ) {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListItem) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "List(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Wraps the CommentDto fragment read from the same JSON object as the item, and equality
         * and hashing defer entirely to commentDto.
         */
        class Fragments(
            val commentDto: CommentDto
        ) {


            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (commentDto != other.commentDto) return false

                return true
            }

            override fun hashCode(): Int {
                return commentDto.hashCode()
            }

            override fun toString(): String {
                return "Fragments(commentDto=$commentDto)"
            }

            companion object {

                /**
                 * One fragment entry with no type conditions, which StoryCommentListItemReader
                 * passes to readFragment together with CommentDtoReader.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList()),
                )
            }
        }

        companion object {

            /**
             * StoryCommentListItemReader reads index 0 as the item's typename.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",null,false, null),
                ResponseField.forString("__typename", "__typename",null,false, null)
            )
        }
    }



    //Reader
    class Mapper : ResponseFieldMapper<Data> {
        /**
         * If readObject returns null, !! throws, so Data is never built without a
         * listChapterComment.
         */
        override fun map(reader: ResponseReader): Data {
            val listChapterComment = reader.readObject(Data.FIELDS[0]) { reader ->
                ListStoryChapterCommentReader.invoke(reader)
            }!!
            return Data(listChapterComment)
        }
    }

    companion object {

        /**
         * Shared name object, whose value matches the operation name in OPERATION_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "ListStoryComments"
            }
        }

        /**
         * Minified once, when the companion initializes. ${'$'} puts a literal dollar sign in the
         * raw string, where a bare $ would start a Kotlin template, and trimIndent strips the
         * source indentation before minifying. The CommentDto and CommonCommentDto fragments must
         * be sent because the list selection spreads ...CommentDto.
         */
        val OPERATION_DOCUMENT =
            QueryDocumentMinifier.minify("""
        query ListStoryComments(${'$'}storyId: Int!, ${'$'}page: Int!, ${'$'}pageSize: Int!, ${'$'}orderBy: [ChapterCommentOrderBy!]!) {
          listChapterComment(data: {storyId: ${'$'}storyId, page: ${'$'}page, pageSize: ${'$'}pageSize, orderBy: ${'$'}orderBy}) {
            __typename
            list {
              __typename
              ...CommentDto
            }
            page
            totalCount
          }
        }
        fragment CommentDto on ChapterComment {
          __typename
          ...CommonCommentDto
          numOfNestedComments
          isBestComment
        }
        fragment CommonCommentDto on ChapterComment {
          __typename
          createdAt
          updatedAt
          ccId
          story {
            __typename
            storyId
            name
          }
          chapter {
            __typename
            name
            chapterIndex
            chapterId
          }
          author {
            __typename
            name
            userId
          }
          authorId
          isHidden
          isSpoiler
          content
          numOfLikes
          contentEditedAt
          deletedAt
          likedByMe
        }
        """.trimIndent())
    }
}
