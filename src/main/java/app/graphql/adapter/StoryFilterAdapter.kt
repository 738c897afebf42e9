/*
 * Converts the data object of MainSectionQuery to and from JSON. fromJson matches each of the
 * eight section names to its own adapter wrapped with obj(), keeps the results in locals, and
 * builds MainSectionQuery.Data once the loop ends. toJson writes the same eight keys in the same
 * order. Every section except featured is required. Only featured is read and written through
 * obj(true).nullable(), so its value may be JSON null or missing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import app.graphql.operation.MainSectionQuery

object StoryFilterAdapter : Adapter<MainSectionQuery.Data> {

    /**
     * The position of each name here is the index that the when in fromJson matches, so reordering
     * the names requires reordering the cases too.
     */
    val RESPONSE_NAMES = listOf(
        "new",
        "monthly",
        "finished",
        "ranking",
        "adult",
        "original",
        "featured",
        "contestWinner"
    )

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MainSectionQuery.Data {

        // Each local stays null until its key is read. All of them except genreFilters are forced
        // with !! when Data is built, so a missing required section throws a NullPointerException.
        var newSection: MainSectionQuery.New? = null
        var monthly: MainSectionQuery.Monthly? = null
        var finished: MainSectionQuery.Finished? = null
        var ranking: MainSectionQuery.Ranking? = null
        var adult: MainSectionQuery.Adult? = null
        var original: MainSectionQuery.Original? = null
        var genreFilters: MainSectionQuery.Featured? = null
        var contestWinner: MainSectionQuery.ContestWinner? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The required sections are read with obj(false), while featured alone uses
                // obj(true) plus nullable(). toJson repeats that same chain for featured so that
                // reading and writing match.
                0 -> newSection = StoryListAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                1 -> monthly = RecordListAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                2 -> finished = MainSectionQueryFinishedAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                3 -> ranking = RankingSectionAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                4 -> adult = MainSectionQueryAdultAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                5 -> original = MainSectionQueryOriginalAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                // The featured key fills genreFilters. Through nullable(), a JSON null sets it to
                // null instead of failing, and it reaches Data without !!.
                6 -> genreFilters =
                    TypedGenreAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                7 -> contestWinner = MainSectionQueryContestWinnerAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The Data arguments follow the RESPONSE_NAMES order, with the possibly null featured
        // value seventh and contestWinner last.
        return MainSectionQuery.Data(
            newSection!!,
            monthly!!,
            finished!!,
            ranking!!,
            adult!!,
            original!!,
            genreFilters,
            contestWinner!!,
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MainSectionQuery.Data
    ) {
        writer.name("new")
        // The required sections are written with obj() and its default argument, each under the
        // same key fromJson reads it from.
        StoryListAdapter.obj().toJson(writer, customScalarAdapters, value.new)

        writer.name("monthly")
        RecordListAdapter.obj().toJson(writer, customScalarAdapters, value.monthly)

        writer.name("finished")
        MainSectionQueryFinishedAdapter.obj().toJson(writer, customScalarAdapters, value.finished)

        writer.name("ranking")
        RankingSectionAdapter.obj().toJson(writer, customScalarAdapters, value.ranking)

        writer.name("adult")
        MainSectionQueryAdultAdapter.obj().toJson(writer, customScalarAdapters, value.adult)

        writer.name("original")
        MainSectionQueryOriginalAdapter.obj().toJson(writer, customScalarAdapters, value.original)

        // featured is written under the name fromJson reads it from. A null value is written as
        // an explicit JSON null.
        writer.name("featured")
        TypedGenreAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.featured)

        writer.name("contestWinner")
        // contestWinner is written last, matching its last position in RESPONSE_NAMES.
        MainSectionQueryContestWinnerAdapter.obj()
            .toJson(writer, customScalarAdapters, value.contestWinner)
    }

}
