/*
 * Defines one GraphQL query, with no variables, that fetches a whole home screen in a single
 * request: five story lists from listStoryByApp, three section lists from getHomeSections, an
 * optional featured entry and an optional notice popup. The Apollo runtime builds the request from
 * queryDocument, operationId and composeRequestBody, then calls parse, which feeds the JSON
 * through responseFieldMapper's DataDataMapper to build Data. Every nested class keeps a companion
 * array of ResponseField descriptors, and both the mapper and Data.marshaller index those arrays
 * by position. Their order must therefore match Data's constructor and the selections in
 * QUERY_DOCUMENT, or fields land in the wrong properties.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.FeaturedDto
import com.evnetra.welnezo.data.graphql.fragment.NoticePopupDto
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment
import marshallers.BannerMarshaller
import marshallers.ChallengeMarshaller
import marshallers.DroppedMarshaller
import marshallers.FavoriteMarshaller
import marshallers.FeaturedMarshaller
import marshallers.GenerationMarshaller
import marshallers.GenreMarshaller
import marshallers.MonthlyMarshaller
import marshallers.NoticePopupMarshaller
import marshallers.OnstageMarshaller
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

/**
 * Data serves as both the raw and the wrapped result type, and Operation.Variables is left generic
 * because the query takes no arguments of its own. Every argument is written inline in the
 * document instead.
 */
class MainHomeQuery : Query<MainHomeQuery.Data, MainHomeQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier for this operation. OperationRequestBodyComposer sends it as the
     * persisted-query hash when composeRequestBody is called with autoPersistQueries set to true.
     * It is paired with QUERY_DOCUMENT, so the two have to be kept in step.
     */
    override fun operationId(): String {
		return "b7fff36634aa3f38645b6522d3242771792fbddcf0b49ea580e4ab61455dcec3"
	}

    /**
     * Returns the document that the companion minifies once, when the class is initialised, rather
     * than on each request.
     */
    override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

    /**
     * The name "MainHome" is the same as the operation name inside QUERY_DOCUMENT. The runtime
     * uses it to label the operation, for example in request bodies.
     */
    override fun name(): OperationName {
		return Companion.OPERATION_NAME
	}

    /**
     * SimpleOperationResponseParser reads the top-level "data" and "errors" from the JSON and
     * builds Data through responseFieldMapper. The returned Response carries both the mapped Data
     * and any GraphQL errors. Malformed or truncated input surfaces as an IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into a fresh okio Buffer and hands it to the BufferedSource overload, so
     * all four parse overloads end in the same parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so any custom scalar adapters configured elsewhere play no
     * part when this overload is used.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same as the overload above, but for raw bytes: it goes through the ByteString path, which
     * wraps the bytes in a Buffer.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body always carries
     * the full query text and is never sent as a hash alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload that lets the caller pick both flags. For example, autoPersistQueries =
     * true with withQueryDocument = false sends the operationId hash without the document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean,  withQueryDocument:Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

    /**
     * The query has no variables. EMPTY_VARIABLES lets the composer write an empty variables
     * object, while pageSize, uiSectionType and type are fixed inside the document.
     */
    override fun variables(): Operation.Variables {
		return Operation.EMPTY_VARIABLES
	}

    /**
     * Identity mapping: the parsed Data is already the type callers receive, so no unwrapping
     * happens.
     */
    override fun wrapData(data: Data?): Data? {
		return data
	}

    /**
     * Returns a new mapper on each call. DataDataMapper keeps no fields, so each instance behaves
     * the same.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return DataDataMapper()
	}

    /**
     * The constructor order matches FIELDS indexes 0 to 9. The five story wrappers and three
     * section lists are non-null, so the mapper throws if the server returns null for any of them.
     * Only featured and getRecentNoticePopup may be null, matching their optional flag of true in
     * FIELDS.
     */
    data class Data(val banner: Banner, val challenge: Challenge, val dropped: Dropped, val monthly: Monthly, val onstage: Onstage, val favorite: List<FavoriteSection>, val genre: List<GenreSection>, val generation: List<GenerationSection>, val featured: FeaturedItem?, val getRecentNoticePopup: NoticePopupItem?) : Operation.Data {
        /**
         * Does the reverse of DataDataMapper: it writes this Data back out field by field using
         * the same FIELDS descriptors, so the written keys are the aliases banner, challenge and
         * so on.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // The writer lambda runs only when the returned marshaller is invoked, not when
            // marshaller() is called.
            return ResponseFieldMarshaller { writer ->
                val i = FIELDS
                // Each index must match the property beside it: i[0] is the banner alias, so
                // swapping indexes would write one section's data under another alias.
                writer.writeObject(i[0], BannerMarshaller(banner))
                writer.writeObject(i[1], ChallengeMarshaller(challenge))
                writer.writeObject(i[2], DroppedMarshaller(dropped))
                writer.writeObject(i[3], MonthlyMarshaller(monthly))
                writer.writeObject(i[4], OnstageMarshaller(onstage))
                // The safe call lets the lambda handle a null list, even though the favorite
                // property itself can never be null. Each section is written as its own object, in
                // list order.
                writer.writeList(i[5], favorite) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(FavoriteMarshaller(it)) }
                }
                // Genre sections are written the same way as favorite, under the genre alias at
                // index 6.
                writer.writeList(i[6], genre) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(GenreMarshaller(it)) }
                }
                // Generation sections go under index 7, whose server argument is type
                // UserGeneration.
                writer.writeList(i[7], generation) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(GenerationMarshaller(it)) }
                }
                // When featured is null, writeObject receives a null marshaller, so the field is
                // written as null instead of being left out.
                writer.writeObject(i[8], featured?.let { FeaturedMarshaller(it) })
                // Same null handling as featured, for the optional notice popup at index 9.
                writer.writeObject(i[9], getRecentNoticePopup?.let { NoticePopupMarshaller(it) })
            }
        }

        /**
         * Positions in FIELDS are a contract shared with the mapper's reads, the marshaller's
         * writes and the property order of Data.
         */
        companion object {
            /**
             * In each forObject or forList call, the first name is the alias used as the JSON key,
             * and the second is the server field. The five listStoryByApp entries share one field
             * name and differ only in their data argument map. For example, banner carries
             * pageSize "1000" and uiSectionType "Banner", while challenge carries "MWS". Because
             * the argument maps are the only difference, they must stay identical to the arguments
             * written in QUERY_DOCUMENT.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "banner", "listStoryByApp", mapOf(
                        Pair(
                            "data", mapOf(
                                Pair("pageSize", "1000"), Pair("uiSectionType", "Banner")
                            )
                        )
                    ), false, null
                ),
                ResponseField.forObject(
                    "challenge", "listStoryByApp", mapOf(
                        Pair(
                            "data", mapOf(
                                Pair("pageSize", "1000"), Pair("uiSectionType", "MWS")
                            )
                        )
                    ), false, null
                ),
                ResponseField.forObject(
                    "dropped", "listStoryByApp", mapOf(
                        Pair(
                            "data", mapOf(
                                Pair("pageSize", "1000"), Pair("uiSectionType", "Dropped")
                            )
                        )
                    ), false, null
                ),
                ResponseField.forObject(
                    "monthly", "listStoryByApp", mapOf(
                        Pair(
                            "data", mapOf(
                                Pair("pageSize", "1000"), Pair("uiSectionType", "Monthly")
                            )
                        )
                    ), false, null
                ),
                ResponseField.forObject(
                    "onstage", "listStoryByApp", mapOf(
                        Pair(
                            "data", mapOf(
                                Pair("pageSize", "1000"), Pair("uiSectionType", "OnStage")
                            )
                        )
                    ), false, null
                ),
                ResponseField.forList(
                    "favorite", "getHomeSections", mapOf(
                        Pair(
                            "data", mapOf(Pair("type", "Favorite"))
                        )
                    ), false, null
                ),
                ResponseField.forList(
                    "genre", "getHomeSections", mapOf(
                        Pair(
                            "data", mapOf(Pair("type", "Genre"))
                        )
                    ), false, null
                ),
                ResponseField.forList(
                    "generation", "getHomeSections", mapOf(
                        Pair(
                            "data", mapOf(Pair("type", "UserGeneration"))
                        )
                    ), false, null
                ),
                ResponseField.forObject("featured", "getFeatured", null, true, null),
                ResponseField.forObject("getRecentNoticePopup", "getRecentNoticePopup", null, true, null)
            )
        }
    }

    /**
     * Wrapper returned by listStoryByApp under the banner alias: the server's __typename plus the
     * story entries, kept in response order.
     */
    data class Banner(val typename: String, val list: List<BannerItem>) {
        /**
         * Prints the typename under the GraphQL key __typename rather than the Kotlin property
         * name.
         */
        override fun toString(): String {
            return "Banner(__typename=$typename, list=$list)"
        }

        /**
         * RESPONSE_FIELDS[0] is read as the non-null typename and RESPONSE_FIELDS[1] as the list
         * passed to readStories. An empty JSON list yields an empty list, not null.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("list", "list", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry in Banner.list: its own __typename and the StoryFragment read from the same JSON
     * object.
     */
    data class BannerItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "List(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Groups the fragment data apart from the item's own fields, so StoryFragment's fields are
         * read from the entry object itself and not from a nested key.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                /**
                 * With an empty condition list, the fragment is read for every entry whatever its
                 * typename. If a fragment read still returns null, readStories throws at its
                 * non-null assertion.
                 */
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Only index 0 of this array is read, as itemFields[0] in readStories, to get the entry's
         * __typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Wrapper for the challenge alias, whose server argument is uiSectionType MWS. It has the same
     * shape as Banner.
     */
    data class Challenge(val typename: String, val list: List<ChallengeItem>) {
        override fun toString(): String {
            return "Challenge(__typename=$typename, list=$list)"
        }

        /**
         * Index 0 is the typename and index 1 the list, read in that order by the mapper.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("list", "list", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry of Challenge.list. It is built through readStories' create callback with the
     * entry's typename and StoryFragment.
     */
    data class ChallengeItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "List1(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Fragment holder for a challenge entry. Its field has no type condition, so every entry
         * gets a StoryFragment.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Only the first entry is used, as the typename field of each challenge entry.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Wrapper for the dropped alias (uiSectionType Dropped), parsed exactly like Banner.
     */
    data class Dropped(val typename: String, val list: List<DroppedItem>) {
        override fun toString(): String {
            return "Dropped(__typename=$typename, list=$list)"
        }

        /**
         * Index 1 is the list field that readStories reads for dropped entries.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("list", "list", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One dropped story entry. Both fields are non-null, so an entry missing __typename or its
     * fragment fails the whole parse.
     */
    data class DroppedItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "List2(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the StoryFragment read from each dropped entry.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * readStories reads index 0 here for each dropped entry's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Wrapper for the monthly alias (uiSectionType Monthly), shaped like the other listStoryByApp
     * results.
     */
    data class Monthly(val typename: String, val list: List<MonthlyItem>) {
        override fun toString(): String {
            return "Monthly(__typename=$typename, list=$list)"
        }

        /**
         * Read by the mapper in index order: typename first, then the story list.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("list", "list", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One monthly entry, created in readStories from a typename and a StoryFragment.
     */
    data class MonthlyItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "List3(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Fragment holder for monthly entries. It is read with an unconditional fragment field.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Only index 0 is consulted for monthly entries.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Wrapper for the onstage alias, whose server argument is uiSectionType OnStage. It is the
     * last of the five non-null story wrappers in Data.
     */
    data class Onstage(val typename: String, val list: List<OnstageItem>) {
        override fun toString(): String {
            return "Onstage(__typename=$typename, list=$list)"
        }

        /**
         * Same two-field layout as the other wrappers: index 0 is the typename and index 1 the
         * list.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("list", "list", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One onstage entry, built by readStories from its typename and StoryFragment.
     */
    data class OnstageItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "List4(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the StoryFragment for an onstage entry.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Index 0 supplies each onstage entry's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * One element of the favorite list from getHomeSections. title is required, while key may be
     * null: the mapper reads index 2 without a non-null assertion, so a JSON null key passes
     * through.
     */
    data class FavoriteSection(val typename: String, val title: String, val key: String?, val stories: List<StoryItem>) {
        override fun toString(): String {
            return "Favorite(__typename=$typename, title=$title, key=$key, stories=$stories)"
        }

        /**
         * The indexes match the constructor order: 0 typename, 1 title, 2 key (optional true), 3
         * stories (the list handed to readStories).
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("stories", "stories", null, false, null)
            )
        }
    }

    /**
     * One story inside a FavoriteSection. The mapper creates it through readStories, just like the
     * top-level story entries.
     */
    data class StoryItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "Story(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the StoryFragment read from the same JSON object as the story's typename.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * readStories reads only index 0 here, for the story's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * One element of the genre list. It has the same shape and nullability as FavoriteSection, and
     * its stories hold GenreStory items.
     */
    data class GenreSection(val typename: String, val title: String, val key: String?, val stories: List<GenreStory>) {
        override fun toString(): String {
            return "Genre(__typename=$typename, title=$title, key=$key, stories=$stories)"
        }

        /**
         * Read in index order: typename, title, nullable key, stories.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("stories", "stories", null, false, null)
            )
        }
    }

    /**
     * A story inside a GenreSection, built from its typename and StoryFragment.
     */
    data class GenreStory(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "Story1(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Fragment holder for genre stories, read without a type condition.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Index 0 is read for each genre story's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * One element of the generation list, requested with type UserGeneration. Its layout is the
     * same as the other home sections.
     */
    data class GenerationSection(val typename: String, val title: String, val key: String?, val stories: List<GenerationStory>) {
        override fun toString(): String {
            return "Generation(__typename=$typename, title=$title, key=$key, stories=$stories)"
        }

        /**
         * Index 2 (key) is the only optional field, and index 3 is the stories list.
         */
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("stories", "stories", null, false, null)
            )
        }
    }

    /**
     * A story inside a GenerationSection, made by readStories' create callback.
     */
    data class GenerationStory(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "Story2(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the StoryFragment for a generation story.
         */
        data class Fragments(val storyDto: StoryFragment) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Only index 0 is read, for the generation story's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Result of getFeatured. Unlike the story entries, it wraps a FeaturedDto fragment, and the
     * whole item may be absent from Data.
     */
    data class FeaturedItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "Featured(__typename=$typename, fragments=$fragments)"
        }

        /**
         * FeaturedDto is built straight from the fragment reader. A null fragment result fails the
         * parse through the mapper's non-null assertion.
         */
        data class Fragments(val featuredDto: FeaturedDto) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * The mapper reads index 0 for the featured object's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * Result of getRecentNoticePopup. It wraps a NoticePopupDto and is nullable in Data, so a
     * response without a popup still parses.
     */
    data class NoticePopupItem(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "GetRecentNoticePopup(__typename=$typename, fragments=$fragments)"
        }

        /**
         * NoticePopupDto is created through its fromReader factory, not a constructor.
         */
        data class Fragments(val noticePopupDto: NoticePopupDto) {
            companion object {
                val FRAGMENT_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        /**
         * Index 0 is read for the popup's typename.
         */
        companion object {
            val FRAGMENT_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

    }

    // Reads the whole MainHome response into Data.
    class DataDataMapper : ResponseFieldMapper<Data> {

        /**
         * Reads the ten top-level fields in Data's constructor order. Each non-null assertion
         * turns a null object, a null list or a null list element into a NullPointerException,
         * which fails the whole parse. Featured and notice popup have no assertion, so a null
         * there becomes a null property. For example, a response with "featured": null and
         * everything else present yields Data with featured == null. Each section list goes
         * through readList and then map { it!! } to turn List<T?> into List<T>.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(reader.readObject<Banner>(Data.FIELDS[0]) { objectReader ->
                Banner(objectReader.readString(Banner.RESPONSE_FIELDS[0])!!,
                    readStories(objectReader, Banner.RESPONSE_FIELDS[1], BannerItem.FRAGMENT_FIELDS, BannerItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                        BannerItem(typename, BannerItem.Fragments(storyDto))
                    })
            }!!, reader.readObject<Challenge>(Data.FIELDS[1]) { objectReader ->
                Challenge(objectReader.readString(Challenge.RESPONSE_FIELDS[0])!!,
                    readStories(objectReader, Challenge.RESPONSE_FIELDS[1], ChallengeItem.FRAGMENT_FIELDS, ChallengeItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                        ChallengeItem(typename, ChallengeItem.Fragments(storyDto))
                    })
            }!!, reader.readObject<Dropped>(Data.FIELDS[2]) { objectReader ->
                Dropped(objectReader.readString(Dropped.RESPONSE_FIELDS[0])!!,
                    readStories(objectReader, Dropped.RESPONSE_FIELDS[1], DroppedItem.FRAGMENT_FIELDS, DroppedItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                        DroppedItem(typename, DroppedItem.Fragments(storyDto))
                    })
            }!!, reader.readObject<Monthly>(Data.FIELDS[3]) { objectReader ->
                Monthly(objectReader.readString(Monthly.RESPONSE_FIELDS[0])!!,
                    readStories(objectReader, Monthly.RESPONSE_FIELDS[1], MonthlyItem.FRAGMENT_FIELDS, MonthlyItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                        MonthlyItem(typename, MonthlyItem.Fragments(storyDto))
                    })
            }!!, reader.readObject<Onstage>(Data.FIELDS[4]) { objectReader ->
                Onstage(objectReader.readString(Onstage.RESPONSE_FIELDS[0])!!,
                    readStories(objectReader, Onstage.RESPONSE_FIELDS[1], OnstageItem.FRAGMENT_FIELDS, OnstageItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                        OnstageItem(typename, OnstageItem.Fragments(storyDto))
                    })
            }!!, reader.readList<FavoriteSection>(Data.FIELDS[5]) { listItemReader ->
                listItemReader.readObject<FavoriteSection> { sectionReader ->
                    FavoriteSection(
                        sectionReader.readString(FavoriteSection.RESPONSE_FIELDS[0])!!,
                        sectionReader.readString(FavoriteSection.RESPONSE_FIELDS[1])!!,
                        sectionReader.readString(FavoriteSection.RESPONSE_FIELDS[2]),
                        readStories(sectionReader, FavoriteSection.RESPONSE_FIELDS[3], StoryItem.FRAGMENT_FIELDS, StoryItem.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                            StoryItem(typename, StoryItem.Fragments(storyDto))
                        }
                    )
                }
            }!!.map { it!! }, reader.readList<GenreSection>(Data.FIELDS[6]) { listItemReader ->
                listItemReader.readObject<GenreSection> { sectionReader ->
                    GenreSection(
                        sectionReader.readString(GenreSection.RESPONSE_FIELDS[0])!!,
                        sectionReader.readString(GenreSection.RESPONSE_FIELDS[1])!!,
                        sectionReader.readString(GenreSection.RESPONSE_FIELDS[2]),
                        readStories(sectionReader, GenreSection.RESPONSE_FIELDS[3], GenreStory.FRAGMENT_FIELDS, GenreStory.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                            GenreStory(typename, GenreStory.Fragments(storyDto))
                        }
                    )
                }
            }!!.map { it!! }, reader.readList<GenerationSection>(Data.FIELDS[7]) { listItemReader ->
                listItemReader.readObject<GenerationSection> { sectionReader ->
                    GenerationSection(
                        sectionReader.readString(GenerationSection.RESPONSE_FIELDS[0])!!,
                        sectionReader.readString(GenerationSection.RESPONSE_FIELDS[1])!!,
                        sectionReader.readString(GenerationSection.RESPONSE_FIELDS[2]),
                        readStories(sectionReader, GenerationSection.RESPONSE_FIELDS[3], GenerationStory.FRAGMENT_FIELDS, GenerationStory.Fragments.FRAGMENT_FIELDS) { typename, storyDto ->
                            GenerationStory(typename, GenerationStory.Fragments(storyDto))
                        }
                    )
                }
            }!!.map { it!! }, reader.readObject<FeaturedItem>(Data.FIELDS[8]) { objectReader ->
                FeaturedItem(
                    objectReader.readString(FeaturedItem.FRAGMENT_FIELDS[0])!!,
                    FeaturedItem.Fragments(objectReader.readFragment<FeaturedDto>(FeaturedItem.Fragments.FRAGMENT_FIELDS[0]) { fragmentReader ->
                        FeaturedDto(fragmentReader)
                    }!!)
                )
            }, reader.readObject<NoticePopupItem>(Data.FIELDS[9]) { objectReader ->
                NoticePopupItem(
                    objectReader.readString(NoticePopupItem.FRAGMENT_FIELDS[0])!!,
                    NoticePopupItem.Fragments(objectReader.readFragment<NoticePopupDto>(NoticePopupItem.Fragments.FRAGMENT_FIELDS[0]) { fragmentReader ->
                        NoticePopupDto.fromReader(fragmentReader)
                    }!!)
                )
            }
            )

        }

        // Reads a list of story entries, each made of a __typename and a StoryDto fragment.
        private fun <T : Any> readStories(
            reader: ResponseReader,
            field: ResponseField,
            itemFields: Array<ResponseField>,
            fragmentFields: Array<ResponseField>,
            create: (String, StoryFragment) -> T
        ): List<T> {
            // Reads the list field. Each element is opened with readObject and turned into T, and
            // the result is checked twice: the list must not be null, and no element may be null.
            // For example, three JSON entries under "list" give three items, in the same order.
            return reader.readList<T>(field) { listItemReader ->
                listItemReader.readObject<T> { itemReader ->
                    val typename = itemReader.readString(itemFields[0])!!
                    // Reads the StoryFragment from the same object as the typename, using the
                    // unconditional fragment field. A null result triggers the assertion below.
                    val storyDto = itemReader.readFragment<StoryFragment>(fragmentFields[0]) { fragmentReader ->
                        StoryFragment(fragmentReader)
                    }!!
                    // The caller's callback picks the concrete item class, such as BannerItem or
                    // GenreStory, which lets one helper serve all eight story lists.
                    create(typename, storyDto)
                }
            }!!.map { it!! }
        }
    }

    /**
     * Holds the shared operation name and the query text, both created once per class load.
     */
    companion object {
        /**
         * Anonymous OperationName whose name() returns the same name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
				return "MainHome"
			}

        };

        /**
         * The raw document has newlines and indentation, and minify reduces that whitespace before
         * the text is sent. Besides the query, it defines the StoryDto, FeaturedDto and
         * NoticePopupDto fragments. Their selections must match what StoryFragment, FeaturedDto
         * and NoticePopupDto read. Aliases and arguments must match the FIELDS array.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify("query MainHome {\n  banner: listStoryByApp(data: {pageSize: 1000, uiSectionType: Banner}) {\n    __typename\n    list {\n      __typename\n      ...StoryDto\n    }\n  }\n  challenge: listStoryByApp(data: {pageSize: 1000, uiSectionType: MWS}) {\n    __typename\n    list {\n      __typename\n      ...StoryDto\n    }\n  }\n  dropped: listStoryByApp(data: {pageSize: 1000, uiSectionType: Dropped}) {\n    __typename\n    list {\n      __typename\n      ...StoryDto\n    }\n  }\n  monthly: listStoryByApp(data: {pageSize: 1000, uiSectionType: Monthly}) {\n    __typename\n    list {\n      __typename\n      ...StoryDto\n    }\n  }\n  onstage: listStoryByApp(data: {pageSize: 1000, uiSectionType: OnStage}) {\n    __typename\n    list {\n      __typename\n      ...StoryDto\n    }\n  }\n  favorite: getHomeSections(data: {type: Favorite}) {\n    __typename\n    title\n    key\n    stories {\n      __typename\n      ...StoryDto\n    }\n  }\n  genre: getHomeSections(data: {type: Genre}) {\n    __typename\n    title\n    key\n    stories {\n      __typename\n      ...StoryDto\n    }\n  }\n  generation: getHomeSections(data: {type: UserGeneration}) {\n    __typename\n    title\n    key\n    stories {\n      __typename\n      ...StoryDto\n    }\n  }\n  featured: getFeatured {\n    __typename\n    ...FeaturedDto\n  }\n  getRecentNoticePopup {\n    __typename\n    ...NoticePopupDto\n  }\n}\nfragment FeaturedDto on Featured {\n  __typename\n  storyId\n  coverImageFile {\n    __typename\n    link\n  }\n}\nfragment NoticePopupDto on NoticePopup {\n  __typename\n  noticePopupId\n  link\n  deepLink\n  imageFile {\n    __typename\n    link\n  }\n}\nfragment StoryDto on Story {\n  __typename\n  storyId\n  name\n  type\n  coverText\n  author {\n    __typename\n    name\n  }\n  authorName\n  introImageFile {\n    __typename\n    link\n  }\n  mainImageFile {\n    __typename\n    link\n  }\n  previewImageFile {\n    __typename\n    link\n  }\n  sectionType\n  topic\n  targetAge\n  publishedAt\n  storyEndsAt\n  coinForRestart\n  oneLineDesc\n  isFinished\n  shortDesc\n  monthText\n  representedAt\n  isDummy\n  lastPlay {\n    __typename\n    currentPlayingChapter {\n      __typename\n      selectedChoices {\n        __typename\n        updatedAt\n      }\n    }\n  }\n  teaserVideoFile {\n    __typename\n    link\n  }\n  wideImageFile {\n    __typename\n    link\n  }\n  ipSourcing {\n    __typename\n    iconImageFile {\n      __typename\n      link\n    }\n  }\n  isMWS\n}")

    }

}
