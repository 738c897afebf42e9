/*
 * Describes a GraphQL query that fetches a test session by its integer id and returns only its
 * playData string. The runtime sends OPERATION_DOCUMENT with the single variable written by
 * serializeVariables. The adapter from adapter() then turns the reply into Data holding one
 * GetTestSession.
 */
package app.graphql.operation

import app.graphql.adapter.GetTestSessionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

data class GetTestSessionQuery(
    val id: Int,
) : Query<GetTestSessionQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The key must match $id in the document, and because id is a non-null Int it is written on
    // every call.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  /**
   * GetTestSessionAdapter does the field-by-field reading, and this method only wraps it as the
   * adapter for Data.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(GetTestSessionAdapter, false)

  data class Data(
    val getTestSession: GetTestSession,
  ) : Query.Data

  /**
   * playData is non-null, so this class has no way to hold a reply in which it is null.
   */
  data class GetTestSession(
    val playData: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String = 
      "query GetTestSession(\$id: Int!) { getTestSession(data: { id: \$id } ) { playData } }"

    val OPERATION_ID: String =
        "0326d74d4a25252f96f53537c68496d362bbe0117d9557b1ddd0ff85dcf0e6c5"

    const val OPERATION_NAME: String = "GetTestSession"
  }
}
