/*
 * Defines the GetProduct GraphQL query for the Apollo client, which fetches the in-app coin list
 * and the subscription coin list for Android in one request. composeRequestBody builds requests
 * from QUERY_DOCUMENT. Responses go through parse to SimpleOperationResponseParser, which uses
 * DataMapper to read the two lists. DataMapper hands each list to ListInappCoinByAppListReader or
 * ListSubsCoinByAppListReader, whose item readers read __typename and then the TicketDto or
 * SubscriptionDto fragment. The marshaller methods work the other way, writing a Data tree back
 * out field by field in RESPONSE_FIELDS order.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.TicketDto
import com.evnetra.welnezo.data.graphql.fragment.SubscriptionDto
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

class GetProductQuery : Query<GetProductQuery.Data, GetProductQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the wrapped type, so the parsed object is passed through
     * unchanged, and so is null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * There are no variables because the only argument, os ANDROID, is written inline in
     * QUERY_DOCUMENT and repeated as literal arguments in Data.RESPONSE_FIELDS, so changing the
     * platform means editing both places.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Returns a new DataMapper on each call; the mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * All four parse overloads end here. The ByteString forms first copy the bytes into an okio
     * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the full
     * minified query text goes into the request body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * fragment TicketDto on InappCoin {
     *   __typename
     *   productName
     *   price
     *   amount
     *   inappProductId
     *   seq
     *   originalPrice
     *   tag {
     *     __typename
     *     text
     *     backgroundColor
     *   }
     * }
     */
    data class ListInappCoinByApp(
        val __typename: String,
        val fragments: Fragments,
    ) {
        // Writes __typename first, then gives the same writer to the TicketDto marshaller, so the
        // fragment's fields are written at this object's level rather than nested under a key.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ListInappCoinByApp.__typename)
            writer.writeFragment(this@ListInappCoinByApp.fragments.ticketDto.marshaller())
        }

        companion object {
            // the second entry stands for the fragment spread
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null,
                    false, null)
            )
        }

        // Holds the parsed TicketDto. Its single RESPONSE_FIELDS entry is the one
        // ListInappCoinByAppReader passes to readFragment.
        data class Fragments(
            val ticketDto: TicketDto,
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * fragment SubscriptionDto on SubsCoin {
     *   __typename
     *   productName
     *   summary
     *   description
     *   price
     *   subsProductId
     *   userHasSubscribed
     *   title
     *   seq
     * }
     */
    data class ListSubsCoinByApp(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Same order as the in-app item: __typename first, then the SubscriptionDto fields written
         * into this same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ListSubsCoinByApp.__typename)
            writer.writeFragment(this@ListSubsCoinByApp.fragments.subscriptionDto.marshaller())
        }

        companion object {
            // the second entry stands for the fragment spread
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null,
                    false, null)
            )
        }

        data class Fragments(
            val subscriptionDto: SubscriptionDto,
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Root of the response. Both lists and all their items are non-null, which matches the way
     * DataMapper rejects a missing list or a null element.
     */
    data class Data(
        val listInappCoinByApp: List<ListInappCoinByApp>,
        val listSubsCoinByApp: List<ListSubsCoinByApp>,
    ) : Operation.Data {
        /**
         * Writes the two lists in RESPONSE_FIELDS order, each item through its own marshaller; the
         * null-safe forEach writes no items when the list value is null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

	        writer.writeList(RESPONSE_FIELDS[0], this@Data.listInappCoinByApp) { value, listItemWriter ->
	            value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
	        }

	        writer.writeList(RESPONSE_FIELDS[1], this@Data.listSubsCoinByApp) { value, listItemWriter ->
	            value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
	        }
        }

        companion object {
            /**
             * DataMapper reads indexes 0 and 1 and marshaller writes them. Each carries the
             * argument map {data: {os: ANDROID}} that matches the query text, and each is marked
             * optional = false.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("listInappCoinByApp", "listInappCoinByApp",
                    mapOf("data" to mapOf("os" to "ANDROID")), false, null),
                ResponseField.forList("listSubsCoinByApp", "listSubsCoinByApp",
                    mapOf("data" to mapOf("os" to "ANDROID")), false, null)
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProduct"
        }

        /**
         * trimMargin strips each line up to and including its | and minify then compacts the text.
         * The fragment definitions at the end are what TicketDtoReader and SubscriptionDtoReader
         * parse the response against.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
  |query GetProduct {
  |  listInappCoinByApp(data: {os: ANDROID}) {
  |    __typename
  |    ...TicketDto
  |  }
  |  listSubsCoinByApp(data: {os: ANDROID}) {
  |    __typename
  |    ...SubscriptionDto
  |  }
  |}
  |fragment TicketDto on InappCoin {
  |  __typename
  |  productName
  |  price
  |  amount
  |  inappProductId
  |  seq
  |  originalPrice
  |  tag {
  |    __typename
  |    text
  |    backgroundColor
  |  }
  |}
  |fragment SubscriptionDto on SubsCoin {
  |  __typename
  |  productName
  |  summary
  |  description
  |  price
  |  subsProductId
  |  userHasSubscribed
  |  title
  |  seq
  |}
        """.trimMargin())

        val OPERATION_ID: String =
                "553055e0afaf14a241df03c3dcf5bedf0abb18a743324ac9c8fa285c678152b5"
    }

    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Reads each list with its list-item reader. The !! after readList throws if a list is
         * absent or null, and map { it!! } throws if any element is null, so a response of []
         * gives an empty list but [null] fails.
         */
        override fun map(responseReader: ResponseReader): Data {
          return GetProductQuery.Data(
              listInappCoinByApp = responseReader.readList(Data.RESPONSE_FIELDS[0],
                  ListInappCoinByAppListReader())!!.map { it!! },
              listSubsCoinByApp = responseReader.readList(Data.RESPONSE_FIELDS[1],
                  ListSubsCoinByAppListReader())!!.map { it!! }
          )
        }

    }
}
