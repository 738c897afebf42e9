/*
 * Builds an immutable tree from an Apollo GraphQL response: a bundle's optional language code and
 * a list of stories, each with an integer id and an optional language object. Each class keeps a
 * fields array whose positions match the indices fromReader uses, so reordering an array changes
 * which field is read. fromReader reads the top level, then each list element as a story object,
 * then that story's nested language.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Type
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

data class StoryBundleLanguageInfoDto(
    val __typename: String,
    val languageCode: String?,
    val bundleStories: List<BundleStory>
) {
    data class BundleStory(
        val __typename: String,
        val storyId: Int,
        val language: Language?
    ) {
        companion object {
            /**
             * Positions 0 to 2 are read by index in fromReader; only language is flagged nullable
             * here, so an absent language becomes null rather than failing.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt("storyId", "storyId", emptyMap(), false, emptyList()),
                ResponseField.forObject("language", "language", emptyMap(), true, emptyList())
            )
        }
    }

    data class Language(
        val __typename: String,
        val code: String,
        val display: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("code", "code", emptyMap(), false, emptyList()),
                ResponseField.forString("display", "display", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        /**
         * languageCode may be null, but bundleStories must be present; fromReader asserts the list
         * and every element with !!.
         */
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
            ResponseField.forString("languageCode", "languageCode", emptyMap(), true, emptyList()),
            ResponseField.forList("bundleStories", "bundleStories", emptyMap(), false, emptyList())
        )
        
        /**
         * Throws NullPointerException when __typename, the list, any list element, or a present
         * language's code or display comes back null.
         */
        fun fromReader(reader: ResponseReader): StoryBundleLanguageInfoDto {
            return StoryBundleLanguageInfoDto(
                __typename = reader.readString(fields[0])!!,
                languageCode = reader.readString(fields[1]),
                bundleStories = reader.readList(fields[2]) { listItemReader ->
                    listItemReader.readObject { bundleStoryReader ->
                        BundleStory(
                            __typename = bundleStoryReader.readString(BundleStory.fields[0])!!,
                            storyId = IntFieldReader.readRequiredInt(bundleStoryReader, BundleStory.fields[1]),
                            language = bundleStoryReader.readObject(BundleStory.fields[2]) { languageReader ->
                                Language(
                                    __typename = languageReader.readString(Language.fields[0])!!,
                                    code = languageReader.readString(Language.fields[1])!!,
                                    display = languageReader.readString(Language.fields[2])!!
                                )
                            }
                        )
                    }
                }!!.map { it!! }
            )
        }
    }
}
