/*
 * Describes a GraphQL query that fetches one story through getStoryV3 by a required id and reads
 * its StoryBundleLanguageInfoDto fragment: the story's own languageCode plus each bundled story's
 * id and language. serializeVariables writes the id, and adapter() parses the reply into
 * GetStoryBundleLanguagesData wrapping GetStoryV3.
 */
package app.graphql.operation

import app.graphql.adapter.GetStoryBundleLanguagesAdapter
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetStoryBundleLanguagesQuery(
    val storyId: Int,
) : Query<GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun name(): String = "GetStoryBundleLanguages"
    override fun id(): String = "1a40981360384f2d219d40106df161fcc542361aaadfb73374afdf62b6c17241"
    override fun document(): String = "query GetStoryBundleLanguages(\$storyId: Int!) { getStoryV3(data: { id: \$storyId } ) { __typename ...StoryBundleLanguageInfoDto } }  fragment StoryBundleLanguageInfoDto on Story { languageCode bundleStories { storyId language { code display } } }"
    override fun adapter(): ObjectAdapter<GetStoryBundleLanguagesData> = ObjectAdapter(GetStoryBundleLanguagesAdapter, false)
    /**
     * storyId is a plain Int matching the non-null Int! in document(), so it is written on every
     * call with no Optional check.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    data class GetStoryBundleLanguagesData(val getStoryV3: GetStoryV3) : Query.Data {
        override fun toString(): kotlin.String = "Data(getStoryV3=$getStoryV3)"
    }
    /**
     * __typename comes back with the fragment fields because the fragment is spread directly on
     * the getStoryV3 selection.
     */
    data class GetStoryV3(val __typename: kotlin.String, val storyBundleLanguageInfoDto: StoryBundleLanguageInfoDto)
}
