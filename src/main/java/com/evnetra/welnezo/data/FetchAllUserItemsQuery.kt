/*
 * Defines a GraphQL query that fetches every inventory item a user holds for one story and
 * chapter, and turns the JSON reply into typed Kotlin values. The two constructor ints feed the
 * variables object, which is the source of both the request body and the arguments named in the
 * response field. Parsing goes through SimpleOperationResponseParser, which uses
 * responseFieldMapper, so DataMapper builds Data by reading keys listed in the RESPONSE_FIELDS
 * arrays. Data.marshaller writes the same shape back out, and the companion object holds the query
 * text and operation name.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import marshallers.FetchAllUserItemMarshaller
import com.evnetra.welnezo.data.graphql.fragment.InventoryItemDto
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer

class FetchAllUserItemsQuery(val storyId: Int, val chapterId: Int) : Query<FetchAllUserItemsQuery.Data, FetchAllUserItemsQuery.Data, Operation.Variables> {
  /**
   * Built once per query, and valueMap and marshaller read the same constructor values, so the map
   * and the written JSON always agree; for example, storyId 3 and chapterId 7 give {storyId=3,
   * chapterId=7}.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf("storyId" to storyId, "chapterId" to chapterId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("storyId", storyId)
      writer.writeInt("chapterId", chapterId)
    }
  }

  /**
   * Delegates to SimpleOperationResponseParser with this query, whose responseFieldMapper supplies
   * DataMapper, so DataMapper alone decides how the reply becomes Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the byte input takes the same BufferedSource path
   * as the overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads pass false for automatic persisted queries and true for including the
   * query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  // Builds the request body for this operation.
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * A new mapper per call is fine because DataMapper keeps no state.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same here, so the value passes through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returned as is; it does not depend on storyId or chapterId.
   */
  override fun operationId(): String = "b9a45c806cbd508f7d20fac08179b7957c1d1f1892d94348be7bc76963b42fa9"

  /**
   * Equality and hashCode use only storyId and chapterId, so queries with the same pair are equal;
   * for example, (3, 7) hashes to 31 * 3 + 7 = 100.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FetchAllUserItemsQuery) return false
    if (storyId != other.storyId) return false
    if (chapterId != other.chapterId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = storyId
    result = 31 * result + chapterId
    return result
  }

  override fun toString(): String = "FetchAllUserItemsQuery(storyId=$storyId, chapterId=$chapterId)"

  /**
   * The list itself is non-null; marshaller writes each element through FetchAllUserItemMarshaller
   * under RESPONSE_FIELDS[0].
   */
  data class Data(
    val fetchAllUserItems: List<FetchAllUserItem>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], fetchAllUserItems) { value, listItemWriter ->
        value?.forEach { it2 -> listItemWriter.writeObject(FetchAllUserItemMarshaller(it2)) }
      }
    }

    companion object {
       /**
        * The arguments nest variable references under "data", matching the input object in
        * QUERY_DOCUMENT, so the values are taken from variables() rather than fixed here; optional
        * = false marks the list as required.
        */
       val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(
             responseName = "fetchAllUserItems",
             fieldName = "fetchAllUserItems",
             arguments = mapOf(
                "data" to mapOf(
                   "storyId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "storyId"
                   ),
                   "chapterId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "chapterId"
                   )
                )
             ),
             optional = false,
             conditions = emptyList()
          )
       )

    }

  }

  /**
   * Keeps each item's __typename and the InventoryItemDto fragment it was read as.
   */
  data class FetchAllUserItem(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val inventoryItemDto: InventoryItemDto
    ) {
      companion object {
         /**
          * The key DataMapper passes to readFragment when it builds InventoryItemDto.
          */
         val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
         )
      }

    }

    companion object {
       /**
        * DataMapper reads index 0 with readString and asserts it is non-null.
        */
       val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forString(
             responseName = "__typename",
             fieldName = "__typename",
             arguments = emptyMap(),
             optional = false,
             conditions = emptyList()
          ),
          ResponseField.forString(
             responseName = "__typename",
             fieldName = "__typename",
             arguments = emptyMap(),
             optional = false,
             conditions = emptyList()
          )
       )
    }

  }

  class DataMapper : ResponseFieldMapper<Data> {
    /**
     * Any null list or null element ends in a NullPointerException from the !! calls. itemId,
     * itemName, numOfItems and typename are asserted non-null, while imageLink and desc may be
     * null. Indexes 0 to 5 must keep the order of InventoryItemDto.RESPONSE_FIELDS.
     */
    override fun map(responseReader: ResponseReader): Data = Data(
       fetchAllUserItems = responseReader.readList(Data.RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<FetchAllUserItem> { reader ->
             FetchAllUserItem(
                __typename = reader.readString(FetchAllUserItem.RESPONSE_FIELDS[0])!!,
                fragments = FetchAllUserItem.Fragments(
                   inventoryItemDto = reader.readFragment(FetchAllUserItem.Fragments.RESPONSE_FIELDS[0]) { reader ->
                      InventoryItemDto(
                         typename = reader.readString(InventoryItemDto.RESPONSE_FIELDS[0])!!,
                         itemId = reader.readInt(InventoryItemDto.RESPONSE_FIELDS[1])!!,
                         itemName = reader.readString(InventoryItemDto.RESPONSE_FIELDS[2])!!,
                         imageLink = reader.readString(InventoryItemDto.RESPONSE_FIELDS[3]),
                         desc = reader.readString(InventoryItemDto.RESPONSE_FIELDS[4]),
                         numOfItems = reader.readInt(InventoryItemDto.RESPONSE_FIELDS[5])!!
                      )
                   }!!)
             )
          }
       }!!.map { it!! }
    )
  }

  companion object {
     /**
      * Minified once when the class loads; both variables are declared Int!, and the fragment
      * lists the same six fields DataMapper reads.
      */
     val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query fetchAllUserItems(\$storyId: Int!, \$chapterId: Int!) {\n  fetchAllUserItems(data: {storyId: \$storyId, chapterId: \$chapterId}) {\n    __typename\n    ...InventoryItemDto\n  }\n}\nfragment InventoryItemDto on InventoryItem {\n  __typename\n  itemId\n  itemName\n  imageLink\n  desc\n  numOfItems\n}")

     /**
      * Matches the operation name written in QUERY_DOCUMENT.
      */
     val OPERATION_NAME: OperationName = object : OperationName {
       override fun name(): String = "fetchAllUserItems"
    }
  }
}
