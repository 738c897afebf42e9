/*
 * Defines a GraphQL query that fetches one chapter with its story and that chapter's ending
 * statistics in a single request, both selected by the same integer id. serializeVariables writes
 * that id once, and ChapterEndingAdapter turns the reply into Data. Chapter and Story hold plain
 * selected fields. EndingStats pairs the returned __typename with a model read from the
 * EndingStatsDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.ChapterEndingAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetEndingStatsQuery(
    val id: Int,
) : Query<GetEndingStatsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * $id is declared once as Int! and feeds both getChapter and getEndingStatsPerChapter, so one
     * value selects the chapter and its stats together.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(ChapterEndingAdapter, false)

    override fun id(): String = OPERATION_ID

    data class Data(
        val chapter: Chapter,
        val endingStats: EndingStats,
    ) : Query.Data

    data class Chapter(
        val chapterId: Int,
        val chapterIndex: Int,
        val name: String,
        val story: Story,
    )

    /**
     * The fragment model is named by its full package path because this nested class already takes
     * the simple name EndingStats inside the query.
     */
    data class EndingStats(
        val __typename: String,
        val endingStatsDto: app.graphql.adapter2.EndingStats,
    )

    data class Story(
        val storyId: Int,
        val name: String,
    )

    private companion object {
        private const val OPERATION_NAME = "GetEndingStats"

        private const val OPERATION_ID =
            "0da7be7e834f1a0d17d1243bdd8b63f1b6912cbf14befd95286d852792ad417b"

        /**
         * The aliases chapter: and endingStats: rename getChapter and getEndingStatsPerChapter in
         * the response, so the JSON keys match the Data property names. __typename is selected
         * beside the fragment spread and is kept as the __typename field of EndingStats, next to
         * the fields from the fragment on EndingsStatOutput.
         */
        private const val OPERATION_DOCUMENT =
            "query $OPERATION_NAME(\$id: Int!) { " +
                "chapter: getChapter(" +
                "data: { " +
                "id: \$id" +
                " } " +
                ") { " +
                "chapterId " +
                "chapterIndex " +
                "name " +
                "story " +
                "{ " +
                "storyId " +
                "name" +
                " } " +
                "} " +
                "endingStats: getEndingStatsPerChapter(" +
                "data: { " +
                "id: \$id" +
                " } " +
                ") { " +
                "__typename " +
                "...EndingStatsDto " +
                "} " +
                "}  " +
                "fragment EndingStatsDto on EndingsStatOutput { " +
                "endingInfo { " +
                "endings { " +
                "ending { " +
                "endingId " +
                "displayName " +
                "shareKey " +
                "isFinal " +
                "imageFile { link } " +
                "} " +
                "userHasEnding { " +
                "createdAt " +
                "customName " +
                "updatedAt" +
                " } " +
                "} " +
                "} " +
                "endingWithStats { " +
                "percentage " +
                "ending { endingId } " +
                "} " +
                "}"
    }
}
