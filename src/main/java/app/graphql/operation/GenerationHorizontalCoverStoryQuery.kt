/*
 * Defines a GraphQL query that fetches one page of stories for the home section given by
 * homeSectionId. Each story carries the StoryHorizontalCoverDto fragment fields. Apollo calls
 * serializeVariables to write page, pageSize and homeSectionId, and sends the text from document()
 * under the name from name(). ListHomeSectionStoryAdapter then parses the reply into Data, which
 * holds a ListHomeSectionStory, which holds a list of List entries. The variable names in
 * OPERATION_DOCUMENT must stay in step with the names the variables writer emits.
 */
package app.graphql.operation

import app.graphql.adapter.ListHomeSectionStoryAdapter
import app.graphql.adapter.PaginationVariablesWriter
import app.graphql.adapter2.StoryHorizontalCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

/**
 * page and pageSize are Optional, so a caller can keep "not given" (Optional.Absent) apart from an
 * explicit null (Optional.Present(null)). homeSectionId is a plain Int, matching the required Int!
 * in the document.
 */
data class GenerationHorizontalCoverStoryQuery(
  val page: Optional<Int?>,
  val pageSize: Optional<Int?>,
  val homeSectionId: Int
) : Query<GenerationHorizontalCoverStoryQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  public override fun id(): String =
      "d11196f4308080144b09cb31f4b8469e93ca7a66723b3ac817012848a77a455b"

  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PaginationVariablesWriter.serialize(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = ObjectAdapter(ListHomeSectionStoryAdapter, false)

  /**
   * The nested class named List shadows Kotlin's List inside this query, which is why the field
   * below spells out kotlin.collections.List.
   */
  public data class ListHomeSectionStory(
    public val list: kotlin.collections.List<List>
  )

  public data class List(
    public val __typename: String,
    public val storyHorizontalCoverDto: StoryHorizontalCoverDto
  )

  public data class Data(
    public val listHomeSectionStory: ListHomeSectionStory
  ) : Query.Data

  public companion object {
    public val OPERATION_DOCUMENT: String = "query GenerationHorizontalCoverStory(${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}homeSectionId: Int!) { listHomeSectionStory(data: { page: ${'$'}page pageSize: ${'$'}pageSize homeSectionId: ${'$'}homeSectionId } ) { list { __typename ...StoryHorizontalCoverDto } } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"

    public val OPERATION_NAME: String = "GenerationHorizontalCoverStory"
  }
}
