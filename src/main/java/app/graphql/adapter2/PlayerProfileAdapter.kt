/*
 * Converts StoryDetailDto.LastPlay to and from JSON. fromJson matches each name against
 * fieldNames. It decodes the current chapter through StoryDetailCurrentPlayingChapterAdapter and
 * the played chapters through ChapterEndingAdapter, then builds LastPlay with every field but
 * lastName required. toJson writes the four names in the same order with the same adapters.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerProfileAdapter : Adapter<StoryDetailDto.LastPlay> {

    val fieldNames = listOf(
        "firstName",
        "lastName",
        "currentPlayingChapter",
        "playedChapters",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.LastPlay {

        var firstName: String? = null
        var lastName: String? = null
        var currentPlayingChapter: StoryDetailDto.CurrentPlayingChapter? = null
        var playedChapters: ArrayList<StoryDetailDto.PlayedChapter>? = null

        loop@ while (true) {
            val i = reader.selectName(fieldNames)
            when (i) {
                0 -> {
                    firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    // The true flag makes ObjectAdapter buffer the chapter object before handing
                    // it to the wrapped adapter; toJson passes the same flag.
                    currentPlayingChapter = ObjectAdapter(StoryDetailCurrentPlayingChapterAdapter, true).fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    // The array is read by hand rather than with ListAdapter. beginArray fails on
                    // a JSON null, so this key must hold an array, and an empty array gives an
                    // empty list. The result is copied into the ArrayList that the field type
                    // requires.
                    val adapter = ObjectAdapter(ChapterEndingAdapter, false)
                    reader.beginArray()
                    val list = mutableListOf<StoryDetailDto.PlayedChapter>()
                    while (reader.hasNext()) {
                        list.add(adapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                    playedChapters = ArrayList(list)
                }
                else -> {
                    break@loop
                }
            }
        }

        // Arguments are positional, so their order must follow the LastPlay constructor. The !! on
        // firstName, currentPlayingChapter and playedChapters throws if those keys were absent.
        return StoryDetailDto.LastPlay(
            firstName!!,
            lastName,
            currentPlayingChapter!!,
            playedChapters!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.LastPlay
    ) {
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer,customScalarAdapters, value.lastName)
        writer.name("currentPlayingChapter")
        ObjectAdapter(StoryDetailCurrentPlayingChapterAdapter, true).toJson(writer,customScalarAdapters, value.currentPlayingChapter)
        writer.name("playedChapters")
        // ListAdapter writes the same array shape that fromJson reads by hand.
        ListAdapter(ObjectAdapter(ChapterEndingAdapter, false)).toJson(writer,customScalarAdapters, value.playedChapters)
    }
}
