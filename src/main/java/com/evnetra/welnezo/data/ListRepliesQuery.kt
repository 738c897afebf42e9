/*
 * Defines a GraphQL query, built on the Apollo runtime, that fetches one page of replies under a
 * parent chapter comment. The four constructor values become request variables through the
 * variables marshaller, and composeRequestBody sends them together with QUERY_DOCUMENT. Parsing a
 * response goes through SimpleOperationResponseParser, which uses responseFieldMapper to build the
 * tree Data → ListChapterComment → ListItem → Fragments → ReplyFragment. Each level's marshaller
 * walks the same tree back into a writer. The companion FIELDS arrays are shared by reading and
 * writing, so the index used in invoke and in marshaller must name the same field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.evnetra.welnezo.data.graphql.fragment.ReplyFragment
import com.evnetra.welnezo.data.graphql.type.ChapterCommentOrderBy
import okio.ByteString
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer

/**
 * The four constructor values are the whole identity of a query instance: equals, hashCode,
 * toString and the variables object are all derived from them.
 */
class ListRepliesQuery(
    val parentCcId: Int,
    val page: Int,
    val pageSize: Int,
    val orderBy: List<ChapterCommentOrderBy>
) : Query<ListRepliesQuery.Data, ListRepliesQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier that does not depend on the variables, so every instance of this
     * query reports the same one.
     */
    override fun operationId(): String =
        "5e7607d463fd897ce268c80e636c7f2b0314bf1db11d6fa50bb896a174ae391a"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A new mapper object is made on each call, but it holds no state; it simply starts reading at
     * the root through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * The raw and wrapped data types are both Data, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    // Built once per query instance and reused by every variables() call.
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variables as parentCcId, page, pageSize, orderBy; these keys have to match
        // the $-names declared in QUERY_DOCUMENT. orderBy is sent as the enums' rawValue strings,
        // so an empty list goes out as an empty array.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeInt("parentCcId", this@ListRepliesQuery.parentCcId)
                    writer.writeInt("page", this@ListRepliesQuery.page)
                    writer.writeInt("pageSize", this@ListRepliesQuery.pageSize)
                    writer.writeList(
                        "orderBy"
                    ) { listItemWriter ->
                        this@ListRepliesQuery.orderBy.forEach { orderByItem ->
                            listItemWriter.writeString(
                                orderByItem.rawValue
                            )
                        }
                    }
                }
            }
        }

        // The LinkedHashMap keeps the same key order as the marshaller, but orderBy is stored here
        // as the enum list itself rather than as raw strings.
        override fun valueMap(): Map<String, Any?> {
            val linkedHashMap = LinkedHashMap<String, Any?>()
            linkedHashMap["parentCcId"] = this@ListRepliesQuery.parentCcId
            linkedHashMap["page"] = this@ListRepliesQuery.page
            linkedHashMap["pageSize"] = this@ListRepliesQuery.pageSize
            linkedHashMap["orderBy"] = this@ListRepliesQuery.orderBy
            return linkedHashMap
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * One reply in the returned page: its __typename plus the fields of the ReplyDto fragment.
     */
    data class ListItem(
        val typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val replyDto: ReplyFragment
        ) {
            /**
             * Hands all writing to ReplyFragment's own marshaller on the same writer, so the
             * fragment fields land beside __typename rather than in a nested object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        this@Fragments.replyDto.marshaller().marshal(writer)
                    }
                }
            }

            companion object {
                /**
                 * A single fragment entry keyed by __typename, with an empty condition list
                 * attached.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )

                /**
                 * Reads the fragment from the current object level; the !! throws
                 * NullPointerException if the reader yields no fragment.
                 */
                operator fun invoke(responseReader: ResponseReader): Fragments {
                    val replyDto = responseReader.readFragment<ReplyFragment>(FIELDS[0]) { reader ->
                        ReplyFragment.invoke(reader)
                    }!!
                    return Fragments(replyDto)
                }
            }
        }

        /**
         * Writes __typename first and then the fragment fields into the same writer, which mirrors
         * the reading order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@ListItem.typename)
                    this@ListItem.fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun toString(): String {
            return "List(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            /**
             * Only FIELDS[0], the non-null __typename string, is used by invoke and marshaller.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * The fragment is read from the same responseReader as __typename, because ReplyDto is
             * spread inline in the list item and is not a nested field.
             */
            operator fun invoke(responseReader: ResponseReader): ListItem {
                val typename = responseReader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(responseReader)
                return ListItem(typename, fragments)
            }
        }
    }

    /**
     * The page envelope: the replies themselves plus the page number and total count as the server
     * reports them.
     */
    data class ListChapterComment(
        val typename: String,
        val list: List<ListItem>,
        val page: Int,
        val totalCount: Int
    ) {
        /**
         * The list is written with one nested object per item, using each ListItem's marshaller;
         * an empty list writes an empty array. page and totalCount follow as plain ints.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@ListChapterComment.typename)
                    writer.writeList(
                        FIELDS[1],
                        this@ListChapterComment.list
                    ) { values, listItemWriter ->
                        values?.forEach { value ->
                            listItemWriter.writeObject(
                                value.marshaller()
                            )
                        }
                    }
                    writer.writeInt(FIELDS[2], this@ListChapterComment.page)
                    writer.writeInt(FIELDS[3], this@ListChapterComment.totalCount)
                }
            }
        }

        override fun toString(): String {
            return "ListChapterComment(__typename=$typename, list=$list, page=$page, totalCount=$totalCount)"
        }

        companion object {
            /**
             * invoke and marshaller refer to these entries by position (0 __typename, 1 list, 2
             * page, 3 totalCount), so reordering them would mismatch reads and writes. Arguments
             * and conditions are passed as null here, while other levels pass empty collections.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "list",
                    "list",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "page",
                    "page",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "totalCount",
                    "totalCount",
                    null,
                    false,
                    null
                )
            )

            /**
             * Each list element is read as an object through ListItem.invoke. The first !! fails
             * if the list is absent, and map { it!! } fails on any null element; for example, a
             * list of [item, null] throws NullPointerException on its second element.
             */
            operator fun invoke(responseReader: ResponseReader): ListChapterComment {
                val typename = responseReader.readString(FIELDS[0])!!
                val list = responseReader.readList<ListItem>(FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ListItem> { reader ->
                        ListItem.invoke(reader)
                    }
                }!!.map { it!! }
                // page and totalCount are required ints; a missing value throws at the !!.
                val page = responseReader.readInt(FIELDS[2])!!
                val totalCount = responseReader.readInt(FIELDS[3])!!
                return ListChapterComment(typename, list, page, totalCount)
            }
        }
    }

    /**
     * Root of the response, holding the single listChapterComment field.
     */
    data class Data(
        val listChapterComment: ListChapterComment
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(
                        FIELDS[0],
                        this@Data.listChapterComment.marshaller()
                    )
                }
            }
        }

        companion object {
            /**
             * The argument map nests the four values under one "data" input object, and each entry
             * refers to a variable by name. The server-side key parentId is bound to the variable
             * parentCcId, so the argument key and the variable name differ on purpose; this
             * matches QUERY_DOCUMENT.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "listChapterComment",
                    "listChapterComment",
                    mapOf(
                        "data" to mapOf(
                            "parentId" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "parentCcId"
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

            /**
             * The root object is required; a null listChapterComment throws at the !!.
             */
            operator fun invoke(responseReader: ResponseReader): Data {
                val listChapterComment = responseReader.readObject<ListChapterComment>(FIELDS[0]) { reader ->
                    ListChapterComment.invoke(reader)
                }!!
                return Data(listChapterComment)
            }
        }
    }

    /**
     * Parsing needs this query instance so that the parser can get responseFieldMapper and the
     * operation's metadata.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The convenience overloads fill in ScalarTypeAdapters.DEFAULT and delegate.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the full query text is
     * sent in the request body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight to the composer without changing them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * orderBy is compared with List equality, which checks the elements in order, so the same
     * enums in a different order make the queries unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListRepliesQuery) {
            return false
        }
        return (this.parentCcId == other.parentCcId) &&
                (this.page == other.page) &&
                (this.pageSize == other.pageSize) &&
                (this.orderBy == other.orderBy)
    }

    /**
     * Integer.valueOf(x).hashCode() is just x, so this works out to ((parentCcId*31 + page)*31 +
     * pageSize)*31 + orderBy.hashCode(), with Int overflow wrapping. For example, 1, 2, 3 and an
     * empty list (hash 1) give ((31+2)*31+3)*31+1 = 31807. Equal queries get equal hashes because
     * the same four values feed both methods.
     */
    override fun hashCode(): Int {
        var result = Integer.valueOf(this.parentCcId).hashCode()
        return (((result * 31) + Integer.valueOf(this.page).hashCode()) * 31 +
                Integer.valueOf(this.pageSize).hashCode()) * 31 +
                this.orderBy.hashCode()
    }

    /**
     * The output lists the four variables in constructor order.
     */
    override fun toString(): String {
        val sb = StringBuilder("ListRepliesQuery(parentCcId=")
        sb.append(parentCcId)
        sb.append(", page=")
        sb.append(page)
        sb.append(", pageSize=")
        sb.append(pageSize)
        sb.append(", orderBy=")
        sb.append(orderBy)
        sb.append(")")
        return sb.toString()
    }

    companion object {
        /**
         * Minified once when the companion object is initialized. It declares all four variables
         * as non-null, with orderBy a non-null list of non-null enums, and it embeds the ReplyDto,
         * CommonCommentDto and CommentDto fragments. ReplyDto's parent field pulls in CommentDto,
         * which adds numOfNestedComments and isBestComment on top of the common fields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ListReplies(\$parentCcId: Int!, \$page: Int!, \$pageSize: Int!, \$orderBy: [ChapterCommentOrderBy!]!) {\n" +
                "  listChapterComment(data: {parentId: \$parentCcId, page: \$page, pageSize: \$pageSize, orderBy: \$orderBy}) {\n" +
                "    __typename\n" +
                "    list {\n" +
                "      __typename\n" +
                "      ...ReplyDto\n" +
                "    }\n" +
                "    page\n" +
                "    totalCount\n" +
                "  }\n" +
                "}\n" +
                "fragment ReplyDto on ChapterComment {\n" +
                "  __typename\n" +
                "  ...CommonCommentDto\n" +
                "  parent {\n" +
                "    __typename\n" +
                "    ...CommentDto\n" +
                "  }\n" +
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
                "}\n" +
                "fragment CommentDto on ChapterComment {\n" +
                "  __typename\n" +
                "  ...CommonCommentDto\n" +
                "  numOfNestedComments\n" +
                "  isBestComment\n" +
                "}"
        )

        /**
         * The returned name matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ListReplies"
        }
    }
}
