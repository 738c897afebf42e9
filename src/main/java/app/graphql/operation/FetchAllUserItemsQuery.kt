/*
 * Describes one GraphQL query for the Apollo Kotlin runtime that fetches the items for a given
 * story and chapter. An instance carries the two variables. The runtime takes the query text and
 * name from document() and name(), writes the variables through serializeVariables, and uses the
 * adapter from adapter() to read the reply into Data. Data holds one FetchAllUserItem per returned
 * item.
 */
package app.graphql.operation

import app.graphql.adapter.FetchAllUserItemsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

data class FetchAllUserItemsQuery(
    val storyId: Int,
    val chapterId: Int,
) : Query<FetchAllUserItemsQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Both ids are non-null Int, so both keys are always written. For example, storyId = 3 and
    // chapterId = 7 write "storyId": 3 and then "chapterId": 7, matching $storyId and $chapterId
    // in OPERATION_DOCUMENT.
    writer.name("storyId")
    IntAdapter.toJson(writer, customScalarAdapters, storyId)
    writer.name("chapterId")
    IntAdapter.toJson(writer, customScalarAdapters, chapterId)
  }

  override fun adapter(): Adapter<Data> =
      ObjectAdapter(FetchAllUserItemsAdapter, false)

  data class Data(
    val fetchAllUserItems: List<FetchAllUserItem>,
  ) : Query.Data

  /**
   * The properties mirror the selection set in OPERATION_DOCUMENT one for one. displayName,
   * imageLink and desc are nullable, while the rest must always be present in each entry of the
   * reply.
   */
  data class FetchAllUserItem(
    val itemId: Int,
    val itemName: String,
    val displayName: String?,
    val imageLink: String?,
    val isHidden: Boolean,
    val desc: String?,
    val numOfItems: Int,
  )

  companion object {
    val OPERATION_DOCUMENT: String = 
      "query FetchAllUserItems(\$storyId: Int!, \$chapterId: Int!) { fetchAllUserItems(data: { storyId: \$storyId chapterId: \$chapterId } ) { itemId itemName displayName imageLink isHidden desc numOfItems } }"

    val OPERATION_ID: String =
        "26f923aa8893fb421925c2f86e722965ae1f0f6b751ed2873a56e75b673392c8"

    const val OPERATION_NAME: String = "FetchAllUserItems"
  }
}
