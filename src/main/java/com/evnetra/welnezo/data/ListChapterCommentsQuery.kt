/*
 * Defines the Apollo query that fetches one page of comments for a story chapter. The constructor
 * values become query variables through one cached Variables object, which both exposes them as a
 * map and writes them into the request. Requests are composed from QUERY_DOCUMENT, and responses
 * go through ResponseParser to ListChapterCommentReader, then ListReader, then
 * ChapterCommentListItemReader, which builds each List entry with its CommentDto fragment. The
 * readers index the RESPONSE_FIELDS arrays by position, so those arrays must stay in the order the
 * readers expect.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.CommentDto
import marshallers.ListChapterCommentMarshaller
import okio.ByteString
import com.evnetra.welnezo.data.graphql.type.ChapterCommentOrderBy
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

/**
 * Equality and hashCode come only from the seven constructor values, so two queries with the same
 * story, chapter, page, size, order and flags compare equal.
 */
@Suppress("PropertyName", "unused")
data class ListChapterCommentsQuery(
    val storyId: Int,
    val chapterId: Int,
    val page: Int,
    val pageSize: Int,
    val orderBy: kotlin.collections.List<ChapterCommentOrderBy>,
    val exceptDeleted: Boolean,
    val exceptHidden: Boolean,
) : Query<ListChapterCommentsQuery.Data, ListChapterCommentsQuery.Data, Operation.Variables> {

    /**
     * Delegates to SimpleOperationResponseParser, which maps the response data through
     * responseFieldMapper(); read failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into a new okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so any custom scalar
     * mapping has to come through the two-argument forms.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the
     * request body carries the full QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Only this form lets a caller change the persisted-query and document-inclusion flags.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = "69edd2fe8114d8d42448f3fa670f519f28cc5f7abe04f67842749f3e7c8e6843"

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is returned unchanged, because the raw and wrapped data types are the same Data class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new ResponseParser is created on each call; it keeps no fields, so separate instances
     * behave the same.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

    /**
     * Returns the same Variables instance on every call instead of building a new one.
     */
    override fun variables(): Operation.Variables = variablesCache

    @Transient
    private val variablesCache: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, keyed by the GraphQL variable names. orderBy is stored as
        // the enum list itself, while the marshaller writes raw strings.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["storyId"] = storyId
            this["chapterId"] = chapterId
            this["page"] = page
            this["pageSize"] = pageSize
            this["orderBy"] = orderBy
            this["exceptDeleted"] = exceptDeleted
            this["exceptHidden"] = exceptHidden
        }

        // The names written here must match the $-variables declared in QUERY_DOCUMENT; a renamed
        // key would no longer line up with its declaration.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("storyId", storyId)
            writer.writeInt("chapterId", chapterId)
            writer.writeInt("page", page)
            writer.writeInt("pageSize", pageSize)
            // Each enum is written as its rawValue in list order, so a two-element orderBy writes
            // two strings. An empty list writes [].
            writer.writeList("orderBy") { listItemWriter ->
                orderBy.forEach { value ->
                    listItemWriter.writeString(value.rawValue)
                }
            }
            writer.writeBoolean("exceptDeleted", exceptDeleted)
            writer.writeBoolean("exceptHidden", exceptHidden)
        }
    }

    /**
     * Root of the parsed response. Its marshaller writes listChapterComment back through
     * ListChapterCommentMarshaller under the same field definition that ResponseParser reads.
     */
    data class Data(
        val listChapterComment: ListChapterComment,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], ListChapterCommentMarshaller(listChapterComment))
        }

        companion object {
            /**
             * Describes the listChapterComment field together with its single data argument. Each
             * key maps to a {kind: Variable, variableName} reference, mirroring the data: {...}
             * object in QUERY_DOCUMENT, so the arguments resolve against the current variable
             * values; for example, page resolves to 2 when page = 2.
             */
            internal val RESPONSE_FIELDS: Array<ResponseField> = run {
                val storyIdVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "storyId"),
                )
                val chapterIdVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "chapterId"),
                )
                val pageVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "page"),
                )
                val pageSizeVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "pageSize"),
                )
                val orderByVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "orderBy"),
                )
                val exceptDeletedVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "exceptDeleted"),
                )
                val exceptHiddenVar = mapOf(
                    kotlin.Pair("kind", "Variable"),
                    kotlin.Pair("variableName", "exceptHidden"),
                )
                val dataBuilder = mapOf(
                    kotlin.Pair("storyId", storyIdVar),
                    kotlin.Pair("chapterId", chapterIdVar),
                    kotlin.Pair("page", pageVar),
                    kotlin.Pair("pageSize", pageSizeVar),
                    kotlin.Pair("orderBy", orderByVar),
                    kotlin.Pair("exceptDeleted", exceptDeletedVar),
                    kotlin.Pair("exceptHidden", exceptHiddenVar),
                )
                // The false argument marks the field as not optional, and null means no
                // conditions, matching the non-null read in ResponseParser.
                arrayOf(
                    ResponseField.forObject(
                        "listChapterComment",
                        "listChapterComment",
                        mapOf(
                            kotlin.Pair("data", dataBuilder),
                        ),
                        false,
                        null,
                    ),
                )
            }
        }
    }

    /**
     * ListChapterCommentReader reads RESPONSE_FIELDS by index: 0 is typename, 1 is list, 2 is page
     * and 3 is totalCount. Inserting or reordering a field shifts those reads.
     */
    data class ListChapterComment(
        val __typename: String,
        val list: kotlin.collections.List<List>,
        val page: Int,
        val totalCount: Int,
    ) {
        companion object {
            internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null),
                ResponseField.forInt("page", "page", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
            )
        }
    }

    /**
     * Inside this class the name List shadows kotlin.collections.List, which is why the query's
     * own properties spell out kotlin.collections.List in full.
     */
    data class List(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val commentDto: CommentDto,
        ) {
            companion object {
                /**
                 * A fragment entry keyed on __typename. ChapterCommentListItemReader passes it to readFragment
                 * to read the CommentDto fields from the same object.
                 */
                internal val RESPONSE_FIELDS: Array<ResponseField> = run {
                    arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null),
                    )
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read by ChapterCommentListItemReader.
             */
            internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )
        }
    }

    /**
     * Entry point for mapping a response. It reads the single listChapterComment object through
     * ListChapterCommentReader and throws NullPointerException if that object is absent.
     */
    class ResponseParser : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            val listChapterComment = responseReader.readObject(Data.RESPONSE_FIELDS[0], ListChapterCommentReader)!!
            return Data(
                listChapterComment = listChapterComment,
            )
        }
    }

    companion object {
        /**
         * Query text, minified once when the companion object is initialized. It carries the
         * CommentDto and CommonCommentDto fragments that the list entries are read through. Its
         * variable names and data argument keys must stay in step with the marshaller and
         * Data.RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ListChapterComments(\$storyId: Int!, \$chapterId: Int!, \$page: Int!, \$pageSize: Int!, \$orderBy: [ChapterCommentOrderBy!]!, \$exceptDeleted: Boolean!, \$exceptHidden: Boolean!) {\n" +
                "  listChapterComment(data: {storyId: \$storyId, chapterId: \$chapterId, page: \$page, pageSize: \$pageSize, orderBy: \$orderBy, exceptDeleted: \$exceptDeleted, exceptHidden: \$exceptHidden}) {\n" +
                "    __typename\n" +
                "    list {\n" +
                "      __typename\n" +
                "      ...CommentDto\n" +
                "    }\n" +
                "    page\n" +
                "    totalCount\n" +
                "  }\n" +
                "}\n" +
                "fragment CommentDto on ChapterComment {\n" +
                "  __typename\n" +
                "  ...CommonCommentDto\n" +
                "  numOfNestedComments\n" +
                "  isBestComment\n" +
                "}\n" +
                "fragment CommonCommentDto on ChapterComment {\n" +
                "  __typename\n" +
                "  createdAt\n" +
                "  updatedAt\n" +
                "  ccId\n" +
                "  story {\n" +
                "    __typename\n" +
                "    storyId\n" +
                "    name\n" +
                "  }\n" +
                "  chapter {\n" +
                "    __typename\n" +
                "    name\n" +
                "    chapterIndex\n" +
                "    chapterId\n" +
                "  }\n" +
                "  author {\n" +
                "    __typename\n" +
                "    name\n" +
                "    userId\n" +
                "  }\n" +
                "  authorId\n" +
                "  isHidden\n" +
                "  isSpoiler\n" +
                "  content\n" +
                "  numOfLikes\n" +
                "  contentEditedAt\n" +
                "  deletedAt\n" +
                "  likedByMe\n" +
                "}"
        )

        /**
         * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ListChapterComments"
        }
    }
}
