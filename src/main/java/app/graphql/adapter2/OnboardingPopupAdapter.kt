package app.graphql.adapter2

import app.graphql.adapter.Adapters
import app.graphql.adapter.JsonAdapter
import app.graphql.adapter.ListAdapter
import app.graphql.adapter.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE
import profile.KnownClassNames
import x4.d_2

object OnboardingPopupAdapter : JsonAdapter<NameModels.OnboardingPopupModel> {
    /**
     * The branch numbers in fromJson are positions in this list, so any reorder or insertion must
     * renumber them too.
     */
    val FIELD_NAMES = listOf("popupId", "type", "description", "canUploadProfileImage", "visibleConditions", "onlyName", "character", "popupChoices", "popupProfileImages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameModels.OnboardingPopupModel {
        var popupId: Int? = null
        var type: ONBOARDING_POPUP_TYPE? = null
        var description: String? = null
        var canUploadProfileImage: Boolean? = null
        var visibleConditions: List<Any?>? = null
        var onlyName: Boolean? = null
        var character: NameModels.Character? = null
        var popupChoices: List<*>? = null
        var popupProfileImages: List<*>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> popupId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val rawValue = reader.nextString()!!
                    // A type string not among the enum's raw values becomes UNKNOWN__ instead of
                    // failing; a null type still throws through nextString()!!.
                    type = ONBOARDING_POPUP_TYPE.values().find { it.rawValue == rawValue } ?: ONBOARDING_POPUP_TYPE.UNKNOWN__
                }
                2 -> description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> canUploadProfileImage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Entries are read with the adapter registered for the jsonObject custom scalar,
                // so each entry's shape is left to that adapter.
                4 -> visibleConditions = Adapters.nullable(ListAdapter(customScalarAdapters.responseAdapterFor<Any>(KnownClassNames.jsonObject))).fromJson(reader, customScalarAdapters)
                5 -> onlyName = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> character = Adapters.nullable(ObjectAdapter(CharacterInfoAdapter, false)).fromJson(reader, customScalarAdapters)
                7 -> popupChoices = Adapters.nullable(ListAdapter(ObjectAdapter(PlayerChoiceAdapter, false))).fromJson(reader, customScalarAdapters)
                8 -> popupProfileImages = Adapters.nullable(ListAdapter(ObjectAdapter(PopupAdapter, false))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // popupId, type, description, canUploadProfileImage and onlyName throw when absent; the
        // other four stay null when absent or sent as null.
        return NameModels.OnboardingPopupModel(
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

    /**
     * Every key is written, including nulls, in the same order as FIELD_NAMES.
     */
    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: NameModels.OnboardingPopupModel) {
        writer.h0("popupId")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.popupId)
        writer.h0("type")
        // A type read as UNKNOWN__ is written back as that constant's rawValue, not the string
        // that was received.
        writer.t0(value.type.rawValue)
        writer.h0("description")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.h0("canUploadProfileImage")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.canUploadProfileImage)
        writer.h0("visibleConditions")
        Adapters.nullable(ListAdapter(customScalarAdapters.responseAdapterFor<Any>(KnownClassNames.jsonObject))).toJson(writer, customScalarAdapters, value.visibleConditions)
        writer.h0("onlyName")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.onlyName)
        writer.h0("character")
        Adapters.nullable(ObjectAdapter(CharacterInfoAdapter, false)).toJson(writer, customScalarAdapters, value.character)
        writer.h0("popupChoices")
        Adapters.nullable(ListAdapter(ObjectAdapter(PlayerChoiceAdapter, false))).toJson(writer, customScalarAdapters, value.popupChoices)
        writer.h0("popupProfileImages")
        Adapters.nullable(ListAdapter(ObjectAdapter(PopupAdapter, false))).toJson(writer, customScalarAdapters, value.popupProfileImages)
    }
}
