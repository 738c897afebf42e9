/*
 * Asks getStoryV3 for the currentProps string of the chapter being played in one story's last
 * play. serializeVariables writes the single id under the name storyID, which matches the $storyID
 * variable in DOCUMENT. GetCurrentPropsQueryDataAdapter reads the reply into the nested Data,
 * GetStoryV3, LastPlay and CurrentPlayingChapter classes.
 */
package app.graphql.operation

import app.graphql.adapter.GetCurrentPropsQueryDataAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

class GetCurrentPropsQuery(
    val storyID: Int
) : Query<GetCurrentPropsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "70d72b1bdaa21c76d257186138fe53fb0aa5959612bcea05231e5fa69e119520"
    override fun name(): String = "GetCurrenrProps"
    override fun document(): String = DOCUMENT
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetCurrentPropsQueryDataAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must equal the variable name declared in DOCUMENT, so renaming one without the
        // other leaves $storyID unbound.
        writer.name("storyID")
        IntAdapter.toJson(writer, customScalarAdapters, storyID)
    }

    override fun toString(): String = "GetCurrenrPropsQuery(storyID=$storyID)"
    /**
     * Only storyID decides equality, matching hashCode below, so two queries for the same story
     * are interchangeable.
     */
    override fun equals(other: Any?): Boolean = other is GetCurrentPropsQuery && this.storyID == other.storyID
    override fun hashCode(): Int = storyID.hashCode()

    //@formatter:off
    data class Data(val getStoryV3: `GetStoryV3`) : Query.Data
    /**
     * lastPlay may be null, but a present lastPlay always holds a non-null chapter with a non-null
     * currentProps.
     */
    data class GetStoryV3(val lastPlay: `LastPlay`?)
    data class LastPlay(val currentPlayingChapter: `CurrentPlayingChapter`)
    data class CurrentPlayingChapter(val currentProps: String)
    //@formatter:on

    companion object {
        const val DOCUMENT: String = "query GetCurrenrProps(\$storyID: Int!) { getStoryV3(data: { id: \$storyID } ) { lastPlay { currentPlayingChapter { currentProps } } } }"
    }
}
