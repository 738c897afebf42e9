/*
 * Converts the terms-to-accept object between JSON and UserInfoDto.NewTermsToAcceptV2. fromJson
 * fills three slots keyed by their index in FIELD_NAMES and stops at the first name it cannot
 * match. toJson writes the same keys in the same order. TOS is required, while the
 * collection-and-use object and PP may be null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

class PrivacyPolicyAdapter : Adapter<UserInfoDto.NewTermsToAcceptV2> {

    companion object {
        val instance = PrivacyPolicyAdapter()
        /**
         * Index 0 maps to TOS, 1 to CollectionAndUseOfPrivacy and 2 to PP; reordering this list
         * changes which slot each value lands in.
         */
        val FIELD_NAMES = listOf("TOS", "CollectionAndUseOfPrivacy", "PP")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.NewTermsToAcceptV2 {
        var termsDto: UserInfoDto.TOS? = null
        var collectionAndUseOfPrivacy: UserInfoDto.CollectionAndUseOfPrivacy? = null
        var privacyPolicy: UserInfoDto.PP? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Unlike the other two fields, TOS is not wrapped in nullable(), matching its
                // non-null slot in the result.
                0 -> termsDto = ObjectAdapter(UserInfoTOSAdapter, false).fromJson(reader, customScalarAdapters)
                1 -> collectionAndUseOfPrivacy = ObjectAdapter(TermsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                2 -> privacyPolicy = ObjectAdapter(UserInfoPPAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are positional: TOS, then collection-and-use, then PP. If TOS never appeared
        // in the JSON, termsDto!! throws.
        return UserInfoDto.NewTermsToAcceptV2(
            termsDto!!,
            collectionAndUseOfPrivacy,
            privacyPolicy,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserInfoDto.NewTermsToAcceptV2
    ) {
        writer.name("TOS")
        // TOS is non-nullable, so the object is opened and closed here directly rather than
        // through ObjectAdapter. Either way UserInfoTOSAdapter writes only the inner fields.
        writer.beginObject()
        UserInfoTOSAdapter.toJson(writer, customScalarAdapters, value.tOS)
        writer.endObject()
        writer.name("CollectionAndUseOfPrivacy")
        ObjectAdapter(TermsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.collectionAndUseOfPrivacy)
        writer.name("PP")
        ObjectAdapter(UserInfoPPAdapter, false).nullable().toJson(writer, customScalarAdapters, value.pP)
    }
}
