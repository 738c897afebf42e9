/*
 * Parses a GraphQL genre object into a GenreInfoDto that carries a type string and a required
 * Text. The Text holds a key and its ko_KR string. parse reads the three top-level descriptors by
 * index, then reads the nested text object through a child reader using Text.fields. Every field
 * is required, so any null stops parsing with a NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class GenreInfoDto(val typename: String,
                   val type: String,
                   val text: Text) {
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenreInfoDto(__typename=$typename, type=$type, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenreInfoDto) return false
        if (typename != other.typename) return false
        if (type != other.type) return false
        if (text != other.text) return false
        return true
    }

    /**
     * The response key is ko_KR while the property is koKR. Text.fields keeps the response name,
     * so renaming the property does not change what parse reads.
     */
    class Text(val typename: String,
               val key: String,
               val koKR: String) {
        companion object {
            val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("key", "key", emptyMap(), false, emptyList()),
                    ResponseField.forString("ko_KR", "ko_KR", emptyMap(), false, emptyList())
            )
        }

        /**
         * Three String hashes are combined with 31. Two Texts with the same key and koKR but a
         * different typename are still unequal under equals.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + key.hashCode()
            result = 31 * result + koKR.hashCode()
            return result
        }

        override fun toString(): String {
            return "Text(__typename=$typename, key=$key, ko_KR=$koKR)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
            if (typename != other.typename) return false
            if (key != other.key) return false
            if (koKR != other.koKR) return false
            return true
        }
    }

    companion object {
        /**
         * All descriptors are non-optional, matching the non-null properties.
         */
        val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("type", "type", emptyMap(), false, emptyList()),
                ResponseField.forObject("text", "text", emptyMap(), false, emptyList())
        )

        fun parse(reader: ResponseReader): GenreInfoDto = reader.run {
            val __typename = readString(fields[0])!!
            val type = readString(fields[1])!!
            // readObject returns null for a null text object. The trailing !! turns that into an
            // exception, since text is non-null.
            val text = readObject(fields[2]) {
                val __typename = it.readString(Text.fields[0])!!
                val key = it.readString(Text.fields[1])!!
                val koKR = it.readString(Text.fields[2])!!
                Text(__typename, key, koKR)
            }!!
            GenreInfoDto(__typename, type, text)
        }
    }
}
