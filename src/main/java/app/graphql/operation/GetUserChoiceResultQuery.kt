/*
 * Defines a GraphQL query that, for one story, chapter and choice, returns the choice's result
 * through the ChoiceDto fragment and the option the user picked. serializeVariables writes the
 * three required ids, and the text comes from OPERATION_DOCUMENT. GetUserChoiceResultAdapter turns
 * the reply into Data holding a GetUserChoiceResult. Both parts of that result are nullable, so
 * callers must handle a missing choiceResult or a missing userSelectedChoice.
 */
package app.graphql.operation

import app.graphql.adapter.GetUserChoiceResultAdapter
import app.graphql.adapter2.ChoiceDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

data class GetUserChoiceResultQuery(
  val storyId: Int,
  val chapterId: Int,
  val choiceId: Int
) : Query<GetUserChoiceResultQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  public override fun id(): String =
      "f8267c04e9f2b0fd1fc85250c4ebba697631fb69cc3189ae6c080d6ba455799c"

  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes only name and value pairs, so the JSON object for the variables must already be open
   * when this runs. The three names must match the storyId, chapterId and choiceId variables in
   * the document, or the server will not bind them. Their order does not matter in JSON.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("storyId")
    IntAdapter.toJson(writer, customScalarAdapters, storyId)
    writer.name("chapterId")
    IntAdapter.toJson(writer, customScalarAdapters, chapterId)
    writer.name("choiceId")
    IntAdapter.toJson(writer, customScalarAdapters, choiceId)
  }

  /**
   * Passing false leaves buffering off, so the wrapped adapter reads fields straight from the
   * response stream.
   */
  public override fun adapter(): Adapter<Data> = ObjectAdapter(GetUserChoiceResultAdapter, false)

  public data class UserSelectedChoice(
    public val selectedChoice: Int
  )

  public data class ChoiceResult(
    public val __typename: String,
    public val choiceDto: ChoiceDto
  )

  public data class Data(
    public val getUserChoiceResult: GetUserChoiceResult
  ) : Query.Data

  public data class GetUserChoiceResult(
    public val choiceResult: ChoiceResult?,
    public val userSelectedChoice: UserSelectedChoice?
  )

  public companion object {
    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The ChoiceDto fragment asks for five numbered choice slots plus choiceFromPlayerClasses with
     * each player class's selectedChoice and choiceRate.
     */
    public val OPERATION_DOCUMENT: String = "query getUserChoiceResult(${'$'}storyId: Int!, ${'$'}chapterId: Int!, ${'$'}choiceId: Int!) { getUserChoiceResult(data: { storyId: ${'$'}storyId chapterId: ${'$'}chapterId choiceId: ${'$'}choiceId } ) { choiceResult { __typename ...ChoiceDto } userSelectedChoice { selectedChoice } } }  fragment ChoiceDto on Choice { choiceId displayName numChoice choice1Selected choice1Content choice1DisplayName choice1ImageUrl choice1Rate choice2Selected choice2Content choice2DisplayName choice2ImageUrl choice2Rate choice3Selected choice3Content choice3DisplayName choice3ImageUrl choice3Rate choice4Selected choice4Content choice4DisplayName choice4ImageUrl choice4Rate choice5Selected choice5Content choice5DisplayName choice5ImageUrl choice5Rate choiceFromPlayerClasses { selectedChoice choiceRate playerClass { playerClassId name } } }"

    /**
     * Must equal the name after "query" in OPERATION_DOCUMENT, including its lowercase first
     * letter.
     */
    public val OPERATION_NAME: String = "getUserChoiceResult"
  }
}
