/*
 * Converts one onboarding popup between its JSON object and OnBoardingPopupsDto.OnboardingPopup.
 * fromJson stores each field in a nullable local as selectName matches it by its index in
 * FIELD_NAMES. It then builds the DTO and throws if any of the five required fields is missing.
 * Nested objects and lists go through CharacterInfoAdapter, PlayerChoiceAdapter and PopupAdapter.
 * visibleConditions goes through the custom scalar adapter registered for
 * KnownClassNames.JSON_OBJECT. toJson writes all nine fields back in the same order, nulls
 * included.
 */
package app.graphql.adapter2

import json.JsonMapParams
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE
import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object OnboardingPopupAdapter : Adapter<OnBoardingPopupsDto.OnboardingPopup> {
    /**
     * Each name's position is the index matched in fromJson's when, so reordering or inserting
     * names requires renumbering those branches.
     */
    val FIELD_NAMES = listOf("popupId", "type", "description", "canUploadProfileImage", "visibleConditions", "onlyName", "character", "popupChoices", "popupProfileImages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBoardingPopupsDto.OnboardingPopup {
        var popupId: Int? = null
        var type: ONBOARDING_POPUP_TYPE? = null
        var description: String? = null
        var canUploadProfileImage: Boolean? = null
        var visibleConditions: List<JsonMapParams>? = null
        var onlyName: Boolean? = null
        var character: OnBoardingPopupsDto.Character? = null
        var popupChoices: List<OnBoardingPopupsDto.PopupChoice>? = null
        var popupProfileImages: List<OnBoardingPopupsDto.PopupProfileImage>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> popupId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // A null type throws here, while a string matching no rawValue becomes
                    // UNKNOWN__ instead of failing, so values outside the enum still parse.
                    val rawValue = reader.nextString()!!
                    type = ONBOARDING_POPUP_TYPE.values().find { it.rawValue == rawValue } ?: ONBOARDING_POPUP_TYPE.UNKNOWN__
                }
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> canUploadProfileImage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Looks up the adapter for JSON object scalars from customScalarAdapters on each
                // call, and nullable() lets the whole list be null.
                4 -> visibleConditions = ListAdapter(customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT)).nullable().fromJson(reader, customScalarAdapters)
                5 -> onlyName = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // ObjectAdapter wraps the nested adapter in beginObject and endObject, and the
                // false argument leaves it unbuffered.
                6 -> character = ObjectAdapter(CharacterInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                7 -> popupChoices = ListAdapter(ObjectAdapter(PlayerChoiceAdapter, false)).nullable().fromJson(reader, customScalarAdapters)
                8 -> popupProfileImages = ListAdapter(ObjectAdapter(PopupAdapter, false)).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // popupId, type, description, canUploadProfileImage and onlyName are asserted non-null,
        // and the other four stay null when absent or null.
        return OnBoardingPopupsDto.OnboardingPopup(
            popupId = popupId!!,
            type = type!!,
            description = description!!,
            canUploadProfileImage = canUploadProfileImage!!,
            visibleConditions = visibleConditions,
            onlyName = onlyName!!,
            character = character,
            popupChoices = popupChoices,
            popupProfileImages = popupProfileImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnBoardingPopupsDto.OnboardingPopup) {
        writer.name("popupId")
        IntAdapter.toJson(writer, customScalarAdapters, value.popupId)
        writer.name("type")
        // Writes the enum's rawValue directly instead of going through an adapter.
        writer.value(value.type.rawValue)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("canUploadProfileImage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canUploadProfileImage)
        writer.name("visibleConditions")
        // nullable() writes JSON null for a null list, so this key is present in the output even
        // when the list is missing.
        ListAdapter(customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT)).nullable().toJson(writer, customScalarAdapters, value.visibleConditions)
        writer.name("onlyName")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onlyName)
        writer.name("character")
        ObjectAdapter(CharacterInfoAdapter, false).nullable().toJson(writer, customScalarAdapters, value.character)
        writer.name("popupChoices")
        ListAdapter(ObjectAdapter(PlayerChoiceAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.popupChoices)
        writer.name("popupProfileImages")
        ListAdapter(ObjectAdapter(PopupAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.popupProfileImages)
    }
}
