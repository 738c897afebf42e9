package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import l7.j_2
import bj.IntFieldReader
import bj.BooleanFieldReader
import org.joda.time.DateTime

data class StoreUserInfoDto(
        val __typename: String,
        val currentCoin: Int,
        val activatedSkipAds: ActivatedSkipAds?
) {
    data class ActivatedSkipAds(
            val __typename: String,
            val willExpireAt: DateTime,
            val expired: Boolean
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.CustomTypeField("willExpireAt", "willExpireAt", emptyMap(), false, emptyList(), CustomType.DATETIME),
                    ResponseField(ResponseField.Type.BOOLEAN, "expired", "expired", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        val fields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.INT, "currentCoin", "currentCoin", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.OBJECT, "activatedSkipAds", "activatedSkipAds", emptyMap(), true, emptyList())
        )

        operator fun invoke(reader: j_2): StoreUserInfoDto {
            return StoreUserInfoDto(
                __typename = reader.h(fields[0])!!,
                currentCoin = IntFieldReader.readInt(reader, fields[1]),
                activatedSkipAds = reader.e(fields[2]) { reader ->
                    ActivatedSkipAds(
                        __typename = reader.h(ActivatedSkipAds.fields[0])!!,
                        willExpireAt = reader.d<DateTime>(ActivatedSkipAds.fields[1] as ResponseField.CustomTypeField)!!,
                        expired = BooleanFieldReader.readBoolean(reader, ActivatedSkipAds.fields[2])
                    )
                }
            )
        }
    }

}
