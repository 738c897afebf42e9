/*
 * Converts an onboarding popup's profile image, which holds only a link string, between JSON
 * fields and OnBoardingPopupsDto.ProfileImageFile. The caller opens and closes the enclosing
 * object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object OnBoardingPopupsProfileImageFileAdapter : Adapter<OnBoardingPopupsDto.ProfileImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBoardingPopupsDto.ProfileImageFile {
        var link: String? = null

        // selectName returns 0 for link, skips other keys and returns -1 at the object's end,
        // which breaks the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // link!! throws when the object held no link key.
        return OnBoardingPopupsDto.ProfileImageFile(
            link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnBoardingPopupsDto.ProfileImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
