/*
 * Wraps a single optional list of onboarding popups. fromJson reads the onboardingPopups field
 * through a nullable list adapter whose elements are decoded by OnboardingPopupAdapter inside
 * obj(), and toJson writes the list back the same way.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OnboardingPopupsAdapter: Adapter<OnBoardingPopupsDto> {
    val KEYS: List<String> = listOf(
        "onboardingPopups"
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnBoardingPopupsDto {
        var onboardingPopups: List<OnBoardingPopupsDto.OnboardingPopup>? = null
        while(true) {
            when (reader.selectName(KEYS)) {
                // nullable() is outermost, so the whole list may be JSON null while its elements
                // may not. If the field is absent, the variable stays null and the DTO is still
                // built without error.
                0 -> onboardingPopups = OnboardingPopupAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OnBoardingPopupsDto(
            onboardingPopups
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnBoardingPopupsDto
    ) {
        writer.name("onboardingPopups")
        OnboardingPopupAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.onboardingPopups)
    }
}
