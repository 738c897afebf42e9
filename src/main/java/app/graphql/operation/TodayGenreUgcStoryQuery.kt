/*
 * Fetches the day's genre story list as an Apollo query with no variables and parses it through
 * TodayGenreUgcStoryAdapter. Data wraps listTodayGenreUGCStoryByApp, whose list items pair a
 * __typename with the fragment's story fields.
 */
package app.graphql.operation

import app.graphql.adapter.TodayGenreUgcStoryAdapter
import app.graphql.adapter2.TodayGenreUgcStoryDto
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Today's user-made (UGC) stories by genre, each read through the TodayGenreUGCStoryDto fragment.
 */
class TodayGenreUgcStoryQuery : Query<TodayGenreUgcStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(TodayGenreUgcStoryAdapter, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Writes nothing, since the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * With no constructor values, all instances count as equal and share one hash, so two
     * separately built requests compare the same.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == TodayGenreUgcStoryQuery::class.java

    override fun hashCode(): Int = TodayGenreUgcStoryQuery::class.hashCode()

    data class Data(
        val listTodayGenreUGCStoryByApp: TodayGenreUgcStory,
    ) : Query.Data

    data class TodayGenreUgcStory(
        val list: List<TodayGenreUgcStoryItem>,
    )

    /**
     * typename is filled from __typename, which the document asks for before the fragment spread.
     */
    data class TodayGenreUgcStoryItem(
        val typename: String,
        val todayGenreUgcStoryDto: TodayGenreUgcStoryDto,
    )

    companion object {
        const val OPERATION_ID: String = "0ebe8cb45007e5c99013f5c9ec25251a4500f4189cda0146623a6a2c4fc7f6a8"

        const val OPERATION_NAME: String = "TodayGenreUGCStory"

        /**
         * The fragment reads genre text only in its ko_KR form, along with the story's id, name,
         * play type, adult flag and main image link.
         */
        const val OPERATION_DOCUMENT: String =
            "query TodayGenreUGCStory { listTodayGenreUGCStoryByApp { list { __typename ...TodayGenreUGCStoryDto } } }  fragment TodayGenreUGCStoryDto on Story { storyId name playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"
    }
}
