/*
 * Reads and writes an onboarding popup's profile-image record as
 * OnBoardingPopupsDto.PopupProfileImage. The two integer ids go through IntAdapter, and the nested
 * image object goes through OnBoardingPopupsProfileImageFileAdapter wrapped by obj(). All three
 * fields are required, so fromJson fails on a partial response. toJson mirrors the key order of
 * responseKeys.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PopupAdapter : Adapter<OnBoardingPopupsDto.PopupProfileImage> {
    val responseKeys =
        listOf(
            "popupId",
            "profileImageFileId",
            "profileImageFile",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBoardingPopupsDto.PopupProfileImage {
        var _popupId: Int? = null
        var _profileImageFileId: Int? = null
        var _profileImageFile: OnBoardingPopupsDto.ProfileImageFile? = null
        // selectName maps popupId to 0, profileImageFileId to 1 and profileImageFile to 2;
        // anything else stops reading.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _popupId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _profileImageFileId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _profileImageFile = OnBoardingPopupsProfileImageFileAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException when its key was not seen. For example, a response
        // carrying only popupId fails on profileImageFileId.
        return OnBoardingPopupsDto.PopupProfileImage(
            popupId = _popupId!!,
            profileImageFileId = _profileImageFileId!!,
            profileImageFile = _profileImageFile!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnBoardingPopupsDto.PopupProfileImage) {
        writer.name("popupId")
        IntAdapter.toJson(writer, customScalarAdapters, value.popupId)
        writer.name("profileImageFileId")
        IntAdapter.toJson(writer, customScalarAdapters, value.profileImageFileId)
        writer.name("profileImageFile")
        OnBoardingPopupsProfileImageFileAdapter.obj().toJson(writer, customScalarAdapters, value.profileImageFile)
    }
}
