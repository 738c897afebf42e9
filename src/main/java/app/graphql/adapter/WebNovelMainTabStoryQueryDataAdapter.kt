/*
 * Converts the whole data payload of WebNovelMainTabStoryQuery, which has six sections. fromJson
 * hands each key to its own section adapter and builds Data only after the object runs out of
 * listed keys, so every section must be present. toJson writes the same six keys in RESPONSE_NAMES
 * order, using the same adapter chains as reading.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object WebNovelMainTabStoryQueryDataAdapter : Adapter<WebNovelMainTabStoryQuery.Data> {
  /**
   * Each name's position is the index selectName returns, so this list and the when branches must
   * change together. For example, "adult" is index 3 and is stored in _adult.
   */
  val RESPONSE_NAMES = listOf("banner", "new", "ranking", "adult", "finished",
      "contestWinner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WebNovelMainTabStoryQuery.Data {
    var _banner: List<WebNovelMainTabStoryQuery.Banner>? = null
    var _newSection: WebNovelMainTabStoryQuery.NewSection? = null
    var _ranking: WebNovelMainTabStoryQuery.RankingSection? = null
    var _adult: WebNovelMainTabStoryQuery.AdultSection? = null
    var _finished: WebNovelMainTabStoryQuery.FinishedSection? = null
    var _contestWinner: WebNovelMainTabStoryQuery.ContestWinnerSection? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Banner elements are buffered with obj(true) because
        // WebNovelMainTabStoryQueryBannerAdapter rewinds within each element to read it a second
        // time.
        0 -> _banner = WebNovelMainTabStoryQueryBannerAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)

        1 -> _newSection = FragmentListAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> _ranking = ListItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        3 -> _adult = WebNovelMainTabStoryQueryAdultSectionAdapter.obj().fromJson(reader, customScalarAdapters)
        // WebNovelMainTabStoryQueryFinishedSectionAdapter is a class, so this line constructs a
        // new instance each time it runs.
        4 -> _finished = WebNovelMainTabStoryQueryFinishedSectionAdapter().obj().fromJson(reader, customScalarAdapters)
        5 -> _contestWinner = WebNovelMainTabStoryQueryContestWinnerSectionAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any section absent from the response is still null here, and its !! throws, so a partial
    // payload produces no Data.
    return WebNovelMainTabStoryQuery.Data(
      banner = _banner!!,
      new = _newSection!!,
      ranking = _ranking!!,
      adult = _adult!!,
      finished = _finished!!,
      contestWinner = _contestWinner!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WebNovelMainTabStoryQuery.Data
  ) {
    writer.name("banner")
    WebNovelMainTabStoryQueryBannerAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.banner)
    writer.name("new")
    FragmentListAdapter.obj().toJson(writer, customScalarAdapters, value.new)
    writer.name("ranking")
    ListItemsAdapter.obj().toJson(writer, customScalarAdapters, value.ranking)
    writer.name("adult")
    WebNovelMainTabStoryQueryAdultSectionAdapter.obj().toJson(writer, customScalarAdapters, value.adult)
    writer.name("finished")
    WebNovelMainTabStoryQueryFinishedSectionAdapter().obj().toJson(writer, customScalarAdapters, value.finished)
    writer.name("contestWinner")
    WebNovelMainTabStoryQueryContestWinnerSectionAdapter.obj().toJson(writer, customScalarAdapters, value.contestWinner)
  }
}
