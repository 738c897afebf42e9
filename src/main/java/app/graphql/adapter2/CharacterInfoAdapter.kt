/*
 * Converts OnBoardingPopupsDto.Character to and from GraphQL JSON through Apollo's Adapter
 * interface. fromJson matches each incoming name against keys by position, fills local variables
 * and then builds the result. toJson writes the same four fields in the same order. The nested
 * imageFile goes through ChannelLinkAdapter, wrapped in a nullable ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("UNCHECKED_CAST")
internal object CharacterInfoAdapter : Adapter<OnBoardingPopupsDto.Character> {
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnBoardingPopupsDto.Character {
        var name: String? = null
        var displayName: String? = null
        var imageFileId: Int? = null
        var imageFile: OnBoardingPopupsDto.ImageFile? = null
        while (true) {
            // selectName returns the position of the current name in keys, so each branch number
            // must match the order of that list; any other result ends the loop.
            when (reader.selectName(keys)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageFileId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageFile = ObjectAdapter(ChannelLinkAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // If name or displayName never appeared, the !! throws a NullPointerException, while a
        // missing imageFileId or imageFile just stays null.
        return OnBoardingPopupsDto.Character(
            name!!,
            displayName!!,
            imageFileId,
            imageFile
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnBoardingPopupsDto.Character,
    ) {
        // No start or end of the object is written here, so the caller must open and close the
        // enclosing JSON object.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("imageFileId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.imageFileId)
        writer.name("imageFile")
        ObjectAdapter(ChannelLinkAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.imageFile)
    }
    
	val keys = listOf(
		"name",
		"displayName",
		"imageFileId",
		"imageFile"
	)
}
