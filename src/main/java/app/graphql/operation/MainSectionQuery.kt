/*
 * Gathers several story shelves in one GraphQL query that has no variables. The shelves are five
 * listStoryByAppV3 calls aliased New, Monthly, Finished, Adult and Original, a weekly ranking, the
 * featured item and the contest winners, each with a fixed page and pageSize. StoryFilterAdapter
 * reads the response into Data, whose properties follow the query aliases. Each row keeps
 * __typename next to a fragment DTO that is spelled out at the end of document(). The query holds
 * no state, so equals and hashCode make all instances interchangeable.
 */
package app.graphql.operation

import app.graphql.adapter.StoryFilterAdapter
import app.graphql.adapter2.FeaturedCoverDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class MainSectionQuery : Query<MainSectionQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun adapter(): Adapter<Data> = ObjectAdapter(StoryFilterAdapter, false)

  /**
   * With no fields, any two instances describe the same request, so equality compares only the
   * runtime class. A subclass instance is not equal, because the class must match exactly.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == MainSectionQuery::class

  /**
   * Hashes the class so the result agrees with equals: equal instances share one class and
   * therefore one hash code.
   */
  override fun hashCode(): Int = MainSectionQuery::class.hashCode()

  override fun id(): String = "0337269be46082ee97e02ec9b58bfe22b3dde3d1e6bb0231cbd7ca7110771a28"

  /**
   * Paging is fixed in the text: six items per shelf, except five for the ranking. Only the new
   * shelf asks for RANDOM sorting. The aliases (new, monthly, ranking and so on) become the JSON
   * keys of the response, which is why Data's property names repeat them.
   */
  override fun document(): String =
      "query MainSection { new: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: New sorting: RANDOM } ) { list { __typename ...StoryVerticalCoverDto } } monthly: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Monthly } ) { list { __typename ...StoryVerticalCoverDto } } finished: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Finished } ) { list { __typename ...StoryVerticalCoverDto } } ranking: listWeeklyStoryRankingV3(data: { page: 1 pageSize: 5 } ) { list { __typename ...StoryRankingCoverDto } } adult: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Adult } ) { list { __typename ...StoryVerticalCoverDto } } original: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Original } ) { list { __typename ...StoryVerticalCoverDto } } featured: getFeatured { __typename ...FeaturedCoverDto } contestWinner: listStoryForEpubContestWinner(data: { page: 1 pageSize: 6 } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }  fragment StoryRankingCoverDto on WeeklyStoryRanking { ranking amountChange isNew story { storyId name authorName onHiatus isFinished isUp playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } } }  fragment FeaturedCoverDto on Featured { storyId story { name onHiatus isFinished playType } coverImageFile { link } }"

  override fun name(): String = "MainSection"

  // The query has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Only featured is nullable, so callers must handle a response without a featured item. The
   * other seven shelves are non-null in every parsed Data.
   */
  data class Data(
    val new: New,
    val monthly: Monthly,
    val finished: Finished,
    val ranking: Ranking,
    val adult: Adult,
    val original: Original,
    val featured: Featured?,
    val contestWinner: ContestWinner,
  ) : Query.Data

  data class New(
    val list: kotlin.collections.List<List>,
  )

  /**
   * List and List1 through List6 share one shape but are separate classes, one row type per alias.
   * Inside this class List shadows kotlin.collections.List, which is why every list property
   * spells out the full name.
   */
  data class List(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )

  data class Monthly(
    val list: kotlin.collections.List<List1>,
  )

  data class List1(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )

  data class Finished(
    val list: kotlin.collections.List<List2>,
  )

  data class List2(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )

  data class Ranking(
    val list: kotlin.collections.List<List3>,
  )

  /**
   * Ranking rows carry StoryRankingCoverDto instead of the vertical cover, following the selection
   * on listWeeklyStoryRankingV3.
   */
  data class List3(
    val __typename: String,
    val storyRankingCoverDto: StoryRankingCoverDto,
  )

  data class Adult(
    val list: kotlin.collections.List<List4>,
  )

  data class List4(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )

  data class Original(
    val list: kotlin.collections.List<List5>,
  )

  data class List5(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )

  /**
   * Featured is not a list wrapper, because getFeatured is selected directly with the
   * FeaturedCoverDto fragment.
   */
  data class Featured(
    val __typename: String,
    val featuredCoverDto: FeaturedCoverDto,
  )

  /**
   * Contest winners come from listStoryForEpubContestWinner, yet their rows reuse the same
   * StoryVerticalCoverDto fragment as the regular shelves.
   */
  data class ContestWinner(
    val list: kotlin.collections.List<List6>,
  )

  data class List6(
    val __typename: String,
    val storyVerticalCoverDto: StoryVerticalCoverDto,
  )
}
