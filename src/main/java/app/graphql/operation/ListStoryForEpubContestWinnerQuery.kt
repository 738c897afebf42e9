/*
 * Describes a GraphQL query for a page of contest-winner stories, each shaped by the
 * StoryHorizontalCoverDto fragment, along with a version value from the server. Unlike the other
 * operations in this package, it writes its own variables, and each one is written only when it is
 * Present. Both constructor parameters default to Absent, so ListStoryForEpubContestWinnerQuery()
 * sends no variables at all. EpubContestWinnerListAdapter reads the response into Data.
 */
package app.graphql.operation

import app.graphql.adapter.EpubContestWinnerListAdapter
import app.graphql.adapter2.StoryHorizontalCoverDto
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

data class ListStoryForEpubContestWinnerQuery(
  val page: Optional<Int?> = Optional.Absent,
  val version: Optional<Int?> = Optional.Absent
) : Query<ListStoryForEpubContestWinnerQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * pageSize is fixed at 20 in the query text, so a caller can pick the page but not its size;
   * page 3 always asks for 20 entries.
   */
  override fun document(): String = "query ListStoryForEpubContestWinner(${'$'}page: Int, ${'$'}version: Int) { listStoryForEpubContestWinner(data: { page: ${'$'}page pageSize: 20 version: ${'$'}version } ) { list { __typename ...StoryHorizontalCoverDto } version } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"

  override fun id(): String = "f31d116baf46914ec0bb9bcf2f8ea4f18ce6b934e39578919ba78e25602a1c8c"

  override fun name(): String = "ListStoryForEpubContestWinner"

  override fun adapter(): Adapter<Data> = ObjectAdapter(EpubContestWinnerListAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only variables that were explicitly given are written
    if (page is Optional.Present) {
      writer.name("page")
      // present() unwraps the Optional.Present value before writing it. Present(null) therefore
      // writes a JSON null, which differs from Absent, where the key is left out entirely.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
    }
    if (version is Optional.Present) {
      writer.name("version")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, version)
    }
  }

  data class Data(
    val listStoryForEpubContestWinner: ListStoryForEpubContestWinner
  ) : Query.Data {
    data class List(
      val __typename: String,
      val storyHorizontalCoverDto: StoryHorizontalCoverDto
    )

    /**
     * version is a nullable Int in both the variables and this response, and it is read back
     * alongside the list.
     */
    data class ListStoryForEpubContestWinner(
      val list: kotlin.collections.List<List?>,
      val version: Int?
    )
  }
}
