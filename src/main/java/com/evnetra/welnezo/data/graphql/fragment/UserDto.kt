/*
 * Maps a GraphQL user fragment between Apollo's response reader and writer and an immutable Kotlin
 * data class. The companion's FIELDS array fixes each field's position and scalar kind.
 * `invoke(reader)` reads those positions into a UserDto, and `marshaller()` writes them back using
 * the same positions. The nested SsoLogin type follows the same pattern with its own two-entry
 * FIELDS. FIELDS, the reader and the writer must stay index-aligned, because each of them
 * addresses fields only by array position.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import org.joda.time.DateTime
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property is nullable exactly where its FIELDS entry has `optional = true`. Those six are
 * name, verifiedAt, the three push timestamps and birthDateToken; the reader forces all other
 * properties non-null.
 */
data class UserDto(
    val `__typename`: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val email: String,
    val unread: Int,
    val userId: Int,
    val name: String?,
    val verifiedAt: DateTime?,
    val isPushInfoRequired: Boolean,
    val pushEnabledAt: DateTime?,
    val nightPushEnabledAt: DateTime?,
    val marketingPushEnabledAt: DateTime?,
    val currentCoin: Int,
    val isAnonymous: Boolean,
    val ssoLogins: List<SsoLogin>,
    val isPremium: Boolean,
    val isTester: Boolean,
    val birthDateToken: String?,
    val totalCoinUsed: Int,
    val priv: Int
) {
    /**
     * One element of the `ssoLogins` list, holding the object's `__typename` and the provider
     * parsed into the SSO_PROVIDER enum.
     */
    data class SsoLogin(
        val `__typename`: String,
        val ssoProvider: SSO_PROVIDER
    ) {
        /**
         * Emits this element's two fields in FIELDS order, so that the outer writer can nest it as
         * an object inside the `ssoLogins` list.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], `__typename`)
                // The enum goes out as its rawValue string. The reader in the outer `invoke` turns
                // it back into a constant by matching that string against each constant's
                // rawValue.
                writer.writeString(FIELDS[1], ssoProvider.rawValue)
            }
        }

        companion object {
            /**
             * Index 0 is `__typename` and index 1 is `ssoProvider`. Both this element's marshaller
             * and the nested reader in the outer `invoke` address fields by these positions.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forEnum(
                    responseName = "ssoProvider",
                    fieldName = "ssoProvider",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * Produces a writer callback that serializes every property back into the response shape,
     * walking FIELDS indexes 0 through 19 in order.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], `__typename`)
            // The cast to CustomTypeField is required by `writeCustom`. It only succeeds because
            // the entry at this index was built with `forCustomType`; changing that entry's kind
            // would make the cast throw ClassCastException. The DateTime value is converted
            // through whatever adapter the client has for CustomType.DATETIME.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, updatedAt)
            writer.writeString(FIELDS[3], email)
            writer.writeInt(FIELDS[4], unread)
            writer.writeInt(FIELDS[5], userId)
            // Optional values such as `name` are passed through even when null, matching their
            // `optional = true` entries.
            writer.writeString(FIELDS[6], name)
            writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, verifiedAt)
            writer.writeBoolean(FIELDS[8], isPushInfoRequired)
            // The three push timestamps at indexes 9 to 11 are all optional DATETIME fields, so
            // each one may be written as null.
            writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, pushEnabledAt)
            writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, nightPushEnabledAt)
            writer.writeCustom(FIELDS[11] as ResponseField.CustomTypeField, marketingPushEnabledAt)
            writer.writeInt(FIELDS[12], currentCoin)
            writer.writeBoolean(FIELDS[13], isAnonymous)
            // Each SsoLogin is written as a nested object through its own marshaller. An empty
            // `ssoLogins` produces an empty list. The `?.` only satisfies the lambda's nullable
            // parameter type, because the property itself is non-null.
            writer.writeList(FIELDS[14], ssoLogins) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
            writer.writeBoolean(FIELDS[15], isPremium)
            writer.writeBoolean(FIELDS[16], isTester)
            writer.writeString(FIELDS[17], birthDateToken)
            writer.writeInt(FIELDS[18], totalCoinUsed)
            // Index 19 is the last entry, so FIELDS must hold exactly 20 entries for the writer
            // and the reader to line up.
            writer.writeInt(FIELDS[19], priv)
        }
    }

    companion object {
        /**
         * Position in this array is the field's identity for both reading and writing. Entry 14 is
         * the `ssoLogins` list, and the DATETIME custom types sit at 1, 2, 7, 9, 10 and 11. Every
         * responseName equals its fieldName, so no aliases are involved.
         */
        val FIELDS = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "createdAt",
                fieldName = "createdAt",
                arguments = null,
                optional = false,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "updatedAt",
                fieldName = "updatedAt",
                arguments = null,
                optional = false,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forString(
                responseName = "email",
                fieldName = "email",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forInt(
                responseName = "unread",
                fieldName = "unread",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forInt(
                responseName = "userId",
                fieldName = "userId",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forString(
                responseName = "name",
                fieldName = "name",
                arguments = null,
                optional = true,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "verifiedAt",
                fieldName = "verifiedAt",
                arguments = null,
                optional = true,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forBoolean(
                responseName = "isPushInfoRequired",
                fieldName = "isPushInfoRequired",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "pushEnabledAt",
                fieldName = "pushEnabledAt",
                arguments = null,
                optional = true,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "nightPushEnabledAt",
                fieldName = "nightPushEnabledAt",
                arguments = null,
                optional = true,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "marketingPushEnabledAt",
                fieldName = "marketingPushEnabledAt",
                arguments = null,
                optional = true,
                scalarType = CustomType.DATETIME,
                conditions = null
            ),
            ResponseField.forInt(
                responseName = "currentCoin",
                fieldName = "currentCoin",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forBoolean(
                responseName = "isAnonymous",
                fieldName = "isAnonymous",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forList(
                responseName = "ssoLogins",
                fieldName = "ssoLogins",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forBoolean(
                responseName = "isPremium",
                fieldName = "isPremium",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forBoolean(
                responseName = "isTester",
                fieldName = "isTester",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forString(
                responseName = "birthDateToken",
                fieldName = "birthDateToken",
                arguments = null,
                optional = true,
                conditions = null
            ),
            ResponseField.forInt(
                responseName = "totalCoinUsed",
                fieldName = "totalCoinUsed",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forInt(
                responseName = "priv",
                fieldName = "priv",
                arguments = null,
                optional = false,
                conditions = null
            )
        )

        @JvmStatic
        operator fun invoke(reader: ResponseReader): UserDto {
            // Required fields are read and forced with `!!`, so a null for, say, `createdAt`
            // throws NullPointerException rather than building a partial object. Optional fields
            // keep the null. For `ssoLogins`, both the list and each element are forced non-null
            // by `!!.map { it!! }`. The provider string is matched with a linear scan over
            // `SSO_PROVIDER.values()` for every element. Argument order here does not matter,
            // since each value is named and each one reads its fixed FIELDS index.
            return UserDto(
                `__typename` = reader.readString(FIELDS[0])!!,
                createdAt = reader.readCustomType<DateTime>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                updatedAt = reader.readCustomType<DateTime>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                email = reader.readString(FIELDS[3])!!,
                unread = reader.readInt(FIELDS[4])!!,
                userId = reader.readInt(FIELDS[5])!!,
                name = reader.readString(FIELDS[6]),
                verifiedAt = reader.readCustomType<DateTime>(FIELDS[7] as ResponseField.CustomTypeField),
                isPushInfoRequired = reader.readBoolean(FIELDS[8])!!,
                pushEnabledAt = reader.readCustomType<DateTime>(FIELDS[9] as ResponseField.CustomTypeField),
                nightPushEnabledAt = reader.readCustomType<DateTime>(FIELDS[10] as ResponseField.CustomTypeField),
                marketingPushEnabledAt = reader.readCustomType<DateTime>(FIELDS[11] as ResponseField.CustomTypeField),
                currentCoin = reader.readInt(FIELDS[12])!!,
                isAnonymous = reader.readBoolean(FIELDS[13])!!,
                ssoLogins = reader.readList(FIELDS[14]) { reader1 ->
                    reader1.readObject { reader2 ->
                        SsoLogin(
                            `__typename` = reader2.readString(SsoLogin.FIELDS[0])!!,
                            ssoProvider = reader2.readString(SsoLogin.FIELDS[1])!!.let { ssoProvider ->
                                // Unrecognized raw values fall back to UNKNOWN__
                                SSO_PROVIDER.values().find { it.rawValue == ssoProvider }
                                    ?: SSO_PROVIDER.UNKNOWN__
                            }
                        )
                    }
                }!!.map { it!! },
                isPremium = reader.readBoolean(FIELDS[15])!!,
                isTester = reader.readBoolean(FIELDS[16])!!,
                birthDateToken = reader.readString(FIELDS[17]),
                totalCoinUsed = reader.readInt(FIELDS[18])!!,
                priv = reader.readInt(FIELDS[19])!!
            )
        }
    }
}
