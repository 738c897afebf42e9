/*
 * Defines a GraphQL query that fetches the favorite home sections with their stories and turns the
 * reply into typed objects. On parse, responseFieldMapper reads each favorite through
 * FavoriteFieldReader and FavoriteReader, each story through StoryFieldReader and StoryReader, and
 * each story's fragment through StoryDtoReader. The marshallers on Data, Favorite and Story run
 * the reverse path, with StoriesWriter for the story list. Readers and marshallers both index the
 * RESPONSE_FIELDS arrays by position, so reordering an entry affects both directions.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The query takes no constructor arguments, and Data is both the raw and the wrapped result type,
 * so wrapData passes it through unchanged.
 */
class FavoriteStoriesQuery(
) : Query<FavoriteStoriesQuery.Data, FavoriteStoriesQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * No variables are sent, because the section type is written inline in QUERY_DOCUMENT rather
   * than passed as a variable.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Every parse overload ends here, and the parser builds Data through responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composes the body with autoPersist false and withQueryDocument true, so the full query text is
   * included; the no-argument overload does the same with default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers choose auto-persist and whether the document text is sent; all three overloads
   * call the same composer.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * Reads the favorite list with FavoriteFieldReader; a null list or a null element throws
   * NullPointerException, so a partial list never reaches Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      val favorite = responseReader.readList(Data.RESPONSE_FIELDS[0], FavoriteFieldReader)!!.map {
        it!!
      }
      return Data(favorite)
    }
  }

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val favorite: List<Favorite>
  ) : Operation.Data {
    override fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes each favorite as an object through its own marshaller, the same pattern Favorite
        // uses for its stories through StoriesWriter.
        writer.writeList(RESPONSE_FIELDS[0], favorite) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Response key favorite is an alias for getHomeSections, and the argument map mirrors data:
       * {type: Favorite} in QUERY_DOCUMENT, so the two must stay in step; false marks the list as
       * non-optional.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList(
          "favorite",
          "getHomeSections",
          mapOf(
            "data" to mapOf(
              "type" to "Favorite"
            )
          ),
          false,
          null
        )
      )
    }
  }

  /**
   * One home section; key is its only optional field, matching the true flag on its
   * RESPONSE_FIELDS entry.
   */
  data class Favorite(
    val __typename: String,
    val title: String,
    val key: String?,
    val stories: List<Story>
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, the same indices FavoriteReader reads, so a
     * section round-trips through the reader and the marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        writer.writeString(RESPONSE_FIELDS[2], key)
        writer.writeList(RESPONSE_FIELDS[3], stories, StoriesWriter)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("key", "key", null, true, null),
        ResponseField.forList("stories", "stories", null, false, null)
      )
    }
  }

  data class Story(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written through this same writer, so they sit beside
        // __typename in one story object rather than being nested.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    /**
     * Holds the story's StoryDto fragment, built by StoryFragment from the same response object.
     */
    data class Fragments(
      val storyDto: StoryFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(storyDto.marshaller())
        }
      }

      companion object {
        /**
         * The fragment entry has no conditions, so StoryReader reads the fragment for every story.
         */
        val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * Holds the operation name, the minified query text and the id that the methods above return;
   * the text carries the StoryDto fragment definition because the stories selection spreads that
   * fragment by name.
   */
  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "FavoriteStories"
    }

    /*
     * query FavoriteStories {
     *   favorite: getHomeSections(
     *     data: {type: Favorite}
     *   ) {
     *     __typename
     *     title
     *     key
     *     stories {
     *       __typename
     *       ... StoryDto
     *     }
     *   }
     * }
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FavoriteStories {\n" +
        "  favorite: getHomeSections(data: {type: Favorite}) {\n" +
        "    __typename\n" +
        "    title\n" +
        "    key\n" +
        "    stories {\n" +
        "      __typename\n" +
        "      ...StoryDto\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment StoryDto on Story {\n" +
        "  __typename\n" +
        "  storyId\n" +
        "  name\n" +
        "  type\n" +
        "  coverText\n" +
        "  author {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  authorName\n" +
        "  introImageFile {\n" +
        "    __typename\n" +
        "    link\n" +
        "  }\n" +
        "  mainImageFile {\n" +
        "    __typename\n" +
        "    link\n" +
        "  }\n" +
        "  previewImageFile {\n" +
        "    __typename\n" +
        "    link\n" +
        "  }\n" +
        "  sectionType\n" +
        "  topic\n" +
        "  targetAge\n" +
        "  publishedAt\n" +
        "  storyEndsAt\n" +
        "  coinForRestart\n" +
        "  oneLineDesc\n" +
        "  isFinished\n" +
        "  shortDesc\n" +
        "  monthText\n" +
        "  representedAt\n" +
        "  isDummy\n" +
        "  lastPlay {\n" +
        "    __typename\n" +
        "    currentPlayingChapter {\n" +
        "      __typename\n" +
        "      selectedChoices {\n" +
        "        __typename\n" +
        "        updatedAt\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  teaserVideoFile {\n" +
        "    __typename\n" +
        "    link\n" +
        "  }\n" +
        "  wideImageFile {\n" +
        "    __typename\n" +
        "    link\n" +
        "  }\n" +
        "  ipSourcing {\n" +
        "    __typename\n" +
        "    iconImageFile {\n" +
        "      __typename\n" +
        "      link\n" +
        "    }\n" +
        "  }\n" +
        "  isMWS\n" +
        "}")

    val OPERATION_ID: String =
        "f04833025f69a23f5f06b8dd78f7183e3d06eaac5ddde466fc2ac86e9f5c1750"
  }
}
