/*
 * Parses a store user fragment into the user's coin balance plus an optional active skip-ads
 * record. invoke reads the top-level fields by index. For activatedSkipAds it reads a nested
 * object whose expiry is decoded as a Joda DateTime custom scalar.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader
import readers.BooleanFieldReader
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
            /**
             * The second entry is built with forCustomType, which is why invoke can cast it to
             * ResponseField.CustomTypeField. Replacing it with another kind of field would make
             * that cast throw ClassCastException.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forCustomType("willExpireAt", "willExpireAt", emptyMap(), false, CustomType.DATETIME, emptyList()),
                    ResponseField.forBoolean("expired", "expired", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt("currentCoin", "currentCoin", emptyMap(), false, emptyList()),
                ResponseField.forObject("activatedSkipAds", "activatedSkipAds", emptyMap(), true, emptyList())
        )

        /**
         * currentCoin goes through IntFieldReader, while typename and willExpireAt are forced with
         * !!, so a null in either throws NullPointerException. activatedSkipAds is the only value
         * here that may be null.
         */
        operator fun invoke(reader: ResponseReader): StoreUserInfoDto {
            return StoreUserInfoDto(
                __typename = reader.readString(fields[0])!!,
                currentCoin = IntFieldReader.readInt(reader, fields[1]),
                activatedSkipAds = reader.readObject(fields[2]) { reader ->
                    ActivatedSkipAds(
                        __typename = reader.readString(ActivatedSkipAds.fields[0])!!,
                        willExpireAt = reader.readCustomType<DateTime>(ActivatedSkipAds.fields[1] as ResponseField.CustomTypeField)!!,
                        expired = BooleanFieldReader.readBoolean(reader, ActivatedSkipAds.fields[2])
                    )
                }
            )
        }
    }

}
