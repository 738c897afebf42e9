/*
 * Requests the first page of six stories for a genre section, optionally narrowed by genre and
 * play type, and maps each returned item to a story cover fragment. The Apollo client builds the
 * request from document() and serializeVariables(), then passes the response JSON to the adapter
 * from adapter(), which fills Data, ListStoryByAppV3 and List in that nesting.
 */
package app.graphql.operation

import app.graphql.adapter.MainTabGenreSectionQueryDataAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import app.graphql.adapter2.StoryVerticalCoverDto
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CompiledField

/**
 * Both filters default to Optional.Absent, so MainTabGenreSectionQuery() sends no variables at
 * all, while Optional.Present(null) sends an explicit null for that filter.
 */
data class MainTabGenreSectionQuery(
    val genre: Optional<String?> = Optional.Absent,
    val playType: Optional<STORY_PLAY_TYPE?> = Optional.Absent
) : Query<MainTabGenreSectionQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "624ce7e5cf51b28d2f8ac9b608252e3b3853b6dda654f63f40d2f7c65b791c80"

    /**
     * Page 1 and page size 6 are fixed in the document text, so only genre and playType vary per
     * call. Each "$" is split from its variable name by concatenation so Kotlin does not read it
     * as a string template. The fragment text must stay in the document for the
     * ...StoryVerticalCoverDto spread to resolve.
     */
    override fun document(): String = "query MainTabGenreSection($" + "genre: String, $" + "playType: STORY_PLAY_TYPE) { listStoryByAppV3(data: { page: 1 pageSize: 6 playType: $" + "playType genre: $" + "genre } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"

    override fun name(): String = "MainTabGenreSection"

    // Optional variables are written only when they are present.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (genre is Optional.Present) {
                    writer.name("genre")
                    NullableStringAdapter.present().toJson(writer, customScalarAdapters, genre)
                }
        if (playType is Optional.Present) {
                    writer.name("playType")
                    // nullable() wraps the type adapter so that a Present(null) play type is
                    // written as JSON null instead of reaching WelneZoTypeAdapter.
                    WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, playType)
                }
    }

    /**
     * The false flag leaves the response unbuffered, so the wrapped adapter reads the JSON stream
     * in order.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(MainTabGenreSectionQueryDataAdapter, false)

    data class Data(
        val listStoryByAppV3: ListStoryByAppV3
                   ) : Query.Data

    data class ListStoryByAppV3(
                val list: kotlin.collections.List<List>
                         )

    /**
     * Each entry keeps the __typename requested beside the fragment, plus the fragment's fields
     * decoded into StoryVerticalCoverDto.
     */
    data class List(
                 val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto                  )
}
