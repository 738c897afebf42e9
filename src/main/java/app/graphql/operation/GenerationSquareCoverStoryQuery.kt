/*
 * Describes a GraphQL query that fetches one page of the stories in a home section, with each
 * story shaped by the StorySquareCoverDto fragment. The query text and fragment come from
 * document(). HomeSectionVariablesAdapter writes this instance's three properties as the
 * variables. GenerationSquareCoverStoryQueryDataAdapter reads the response JSON into Data, whose
 * nesting mirrors the selection.
 */
package app.graphql.operation

import app.graphql.adapter.HomeSectionVariablesAdapter
import app.graphql.adapter.GenerationSquareCoverStoryQueryDataAdapter
import app.graphql.adapter2.StorySquareCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * page and pageSize are Optional and appear as nullable Int in the query text, while homeSectionId
 * is a plain Int matching the required Int! variable.
 */
data class GenerationSquareCoverStoryQuery(
  val page: Optional<Int?>,
  val pageSize: Optional<Int?>,
  val homeSectionId: Int
) : Query<GenerationSquareCoverStoryQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * The fragment definition follows the query in the same string, so the one request text carries
   * everything the server needs to resolve ...StorySquareCoverDto.
   */
  override fun document(): String = "query GenerationSquareCoverStory(${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}homeSectionId: Int!) { listHomeSectionStory(data: { page: ${'$'}page pageSize: ${'$'}pageSize homeSectionId: ${'$'}homeSectionId } ) { list { __typename ...StorySquareCoverDto } } }  fragment StorySquareCoverDto on Story { storyId name authorName onHiatus isFinished isNew isUp playType isAdult introImageFile { link } storyWeekdays { weekday } genreKey { text { key ko_KR } } }"

  override fun id(): String = "4de0211dd93225c84a14cf46c0af13944f5fa0dfc156cd26e5517b58f395dfdc"

  override fun name(): String = "GenerationSquareCoverStory"

  override fun adapter(): Adapter<Data> = ObjectAdapter(GenerationSquareCoverStoryQueryDataAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    HomeSectionVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  data class Data(
    val listHomeSectionStory: ListHomeSectionStory
  ) : Query.Data {
    /**
     * Each entry keeps __typename beside the fragment's fields, and the list may hold null
     * entries.
     */
    data class List(
      val __typename: String,
      val storySquareCoverDto: StorySquareCoverDto
    )

    data class ListHomeSectionStory(
      val list: kotlin.collections.List<List?>
    )
  }
}
