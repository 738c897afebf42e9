/*
 * Builds a GraphQL query that loads one story by id with its endings and the user's record for
 * each. serializeVariables writes the single id variable, and document() sends the query together
 * with three fragments. StoryV3ResponseAdapter, wrapped by adapter(), builds the nested classes:
 * GetStoryV3 holds EndingInfo, whose list of Ending entries pairs each Ending1 with an optional
 * UserHasEnding. Fragment fields arrive grouped as EndingDto, EndingAdditionalCard and
 * UserHasEndingDto rather than as flat properties.
 */
package app.graphql.operation

import app.graphql.adapter.StoryV3ResponseAdapter
import app.graphql.adapter2.EndingAdditionalCard
import app.graphql.adapter2.EndingDto
import app.graphql.adapter2.UserHasEndingDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class GetPlayedEndingQuery(
  val id: Int,
) : Query<GetPlayedEndingQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun document(): String =
      "query GetPlayedEnding(\$id: Int!) { getStoryV3(data: { id: \$id } ) { storyId name endingInfo { endings { ending { __typename ...EndingDto additionalCards { __typename ...EndingAdditionalCard } } userHasEnding { __typename ...UserHasEndingDto } } } } }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingAdditionalCard on EndingCard { type choiceCount arrivalRate endingCollectRate character { imageFile { link } } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }"

  override fun name(): String = "GetPlayedEnding"

  override fun id(): String =
      "273ca19f39d880485b5122f6837f894d08f4d2580bf65812c14ca22a87c3bb0b"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The JsonWriter needs a field's name before its value, and the key must match the $id
    // variable in document().
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun adapter(): Adapter<Data> = ObjectAdapter(StoryV3ResponseAdapter, false)

  data class Data(
    val getStoryV3: GetStoryV3,
  ) : Query.Data

  data class GetStoryV3(
    val storyId: Int,
    val name: String,
    val endingInfo: EndingInfo,
  )

  data class EndingInfo(
    val endings: List<Ending>,
  )

  /**
   * userHasEnding is nullable, so an ending can appear with no user record, while ending itself is
   * non-null.
   */
  data class Ending(
    val ending: Ending1,
    val userHasEnding: UserHasEnding?,
  )

  /**
   * __typename is selected next to each fragment spread in document(); the fields of the EndingDto
   * fragment are held together in endingDto, and each additional card wraps its own fragment the
   * same way.
   */
  data class Ending1(
    val __typename: String,
    val additionalCards: List<AdditionalCard>,
    val endingDto: EndingDto,
  )

  data class AdditionalCard(
    val __typename: String,
    val endingAdditionalCard: EndingAdditionalCard,
  )

  data class UserHasEnding(
    val __typename: String,
    val userHasEndingDto: UserHasEndingDto,
  )
}
