/*
 * Fetches one story's ending collection by its id over GraphQL. serializeVariables writes the
 * storyId variable, document() supplies the query text with its three fragments, and
 * GetStoryV3QueryAdapter, wrapped in ObjectAdapter, reads the response into Data. Data holds a
 * single GetStoryV3 with the story's own fields, an optional main image and the ending data from
 * the EndingsInfoDto fragment. Because the query is a data class over storyId, two queries for the
 * same story are equal.
 */
package app.graphql.operation

import app.graphql.adapter.GetStoryV3QueryAdapter
import app.graphql.adapter2.EndingsInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class EndingCollectionQuery(
    val storyId: Int
) : Query<EndingCollectionQuery.Data> {
    /**
     * The root field is named "data" and typed as the schema's Query type, so Apollo can read the
     * response from its normalized cache.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> {
        // With buffered = false, the wrapped adapter reads the JSON stream directly, without it
        // being collected first.
        return ObjectAdapter(GetStoryV3QueryAdapter, buffered = false)
    }

    override fun document(): String {
        // $storyId is declared Int!, which matches the non-null storyId property. __typename is
        // requested next to each fragment spread.
        return "query EndingCollection(\$storyId: Int!) { getStoryV3(data: { id: \$storyId } ) { __typename ...EndingsInfoDto storyId name isFinished hasAchievement sectionType authorName isAdult mainImageFile { link } } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingsInfoDto on Story { endingInfo { numTotalEnding endings { userHasEnding { __typename ...UserHasEndingDto } ending { __typename ...EndingDto } } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must match the $storyId variable name in document(). For storyId = 5, the
        // writer emits "storyId": 5.
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, this.storyId)
    }

    override fun id(): String {
        return "163f3f8dd69034408726e2c3009f07dbbd6a574f2d34de9337ea613cb2717bde"
    }

    override fun name(): String {
        // This must match the operation name "EndingCollection" in document().
        return "EndingCollection"
    }

    data class Data(
        val getStoryV3: GetStoryV3
    ) : Query.Data

    /**
     * The story fields are flattened here, but the spread fragment's fields stay grouped in
     * endingsInfoDto. mainImageFile is null when the story has no main image.
     */
    data class GetStoryV3(
        val __typename: String,
        val storyId: Int,
        val name: String,
        val isFinished: Boolean,
        val hasAchievement: Boolean,
        val sectionType: STORY_SECTION_TYPE,
        val authorName: String,
        val isAdult: Boolean,
        val mainImageFile: MainImageFile?,
        val endingsInfoDto: EndingsInfoDto
    )

    data class MainImageFile(
        val link: String
    )
}
