/*
 * Describes a paged GraphQL query for stories that have an ending or an achievement on record.
 * Both paging variables are Optional and start as Absent, so an instance built with no arguments
 * sends no variables at all. serializeVariables writes only the variables that are Present. The
 * reply is read by StoryByAppEndingOrAchievementAdapter into Data, whose list entries hold a
 * __typename and the RecordAchievementEndingDto fragment fields.
 */
package app.graphql.operation

import app.graphql.adapter.StoryByAppEndingOrAchievementAdapter
import app.graphql.adapter2.RecordAchievementEnding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CompiledField

data class RecordAchievementEndingPagingQuery(
    val page: Optional<Int?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
) : Query<RecordAchievementEndingPagingQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Absent writes nothing, Present(null) writes "page": null, and Present(2) writes "page": 2.
    // The present() adapter unwraps the Optional before the nullable Int adapter writes the inner
    // value.
    if (page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
    }
    // This follows the same rule as page but is checked on its own, so either variable can be sent
    // without the other.
    if (pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, pageSize)
    }
  }

  override fun adapter(): Adapter<Data> =
      ObjectAdapter(StoryByAppEndingOrAchievementAdapter, false)

  data class Data(
    val listStoryByAppHavingEndingOrAchievementV3: ListStoryByAppHavingEndingOrAchievementV3,
  ) : Query.Data

  data class ListStoryByAppHavingEndingOrAchievementV3(
    // Qualified because the nested List class shadows the collection type here
    val list: kotlin.collections.List<List>,
  )

  /**
   * recordAchievementEndingDto holds the fragment's fields, including endingInfo with
   * numTotalEnding and, for each ending, its userHasEnding uheId.
   */
  data class List(
    val __typename: String,
    val recordAchievementEndingDto: RecordAchievementEnding,
  )

  companion object {
    val OPERATION_DOCUMENT: String = 
      "query RecordAchievementEndingPaging(\$page: Int, \$pageSize: Int) { listStoryByAppHavingEndingOrAchievementV3(data: { page: \$page pageSize: \$pageSize } ) { list { __typename ...RecordAchievementEndingDto } } }  fragment RecordAchievementEndingDto on Story { storyId isFinished hasAchievement name isAdult mainImageFile { link } endingInfo { numTotalEnding endings { userHasEnding { uheId } } } }"

    val OPERATION_ID: String =
        "8f8ba449f339e77f548943a47122b4a5c5ff448f0a4a52c57d8b4138523e575c"

    const val OPERATION_NAME: String = "RecordAchievementEndingPaging"
  }
}
