/*
 * Describes a GraphQL query that sends a chapter id, a choice name and two pieces of user-entered
 * text, and gets back only a choiceIndex. All four variables are required in the query text.
 * writeChoiceInput writes them from this instance, and UserInputChoiceAdapter reads the response
 * into Data.
 */
package app.graphql.operation

import app.graphql.adapter.UserInputChoiceAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeChoiceInput

data class GetUserInputChoiceQuery(
  val chapterID: Int,
  val choiceName: String,
  val leftUserInputText: String,
  val rightUserInputText: String
) : Query<GetUserInputChoiceQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * The property chapterID is bound to the input field chapterId, so the variable name and the
   * field name differ only in letter case.
   */
  override fun document(): String = "query GetUserInputChoice(${'$'}chapterID: Int!, ${'$'}choiceName: String!, ${'$'}leftUserInputText: String!, ${'$'}rightUserInputText: String!) { getUserInputChoice(data: { chapterId: ${'$'}chapterID choiceName: ${'$'}choiceName leftUserInputText: ${'$'}leftUserInputText rightUserInputText: ${'$'}rightUserInputText } ) { choiceIndex } }"

  override fun id(): String = "b8adb925c1f66cd11f4de075a03093d2be35df8c664f159cfa66574484c619f4"

  override fun name(): String = "GetUserInputChoice"

  override fun adapter(): Adapter<Data> = ObjectAdapter(UserInputChoiceAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.writeChoiceInput(customScalarAdapters, this)
  }

  data class Data(
    val getUserInputChoice: GetUserInputChoice
  ) : Query.Data {
    /**
     * Only the index comes back; no other data about the chosen option is selected.
     */
    data class GetUserInputChoice(
      val choiceIndex: Int
    )
  }
}
