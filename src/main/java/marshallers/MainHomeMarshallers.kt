/*
 * Rebuilds the MainHome response from parsed sections, writing each object back through Apollo's
 * ResponseWriter. Private helpers do the shared work: storyEntry turns one story into an item
 * marshaller, and writeSection or writeHomeSection write a section's header fields and then its
 * list of those items. Each public class picks its section's descriptor array and its item type's
 * typename descriptor, then delegates. The featured and notice-popup items are written field by
 * field instead.
 */
package marshallers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.MainHomeQuery
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

/*
 * Writers of the MainHome sections: each writes an object back under the keys MainHomeQuery reads
 * it from, story entries as their __typename followed by the StoryDto fragment's own fields.
 */

private fun storyEntry(typenameField: ResponseField, typename: String, storyDto: StoryFragment) =
    ResponseFieldMarshaller { writer ->
        writer.writeString(typenameField, typename)
        // The fragment's fields go into the same object as the typename, not into a nested one.
        writer.writeFragment(storyDto.marshaller())
    }

/**
 * Expects descriptors ordered typename, then list; the entries come in prebuilt, so one helper
 * serves every story section.
 */
private fun ResponseWriter.writeSection(fields: Array<ResponseField>, typename: String, entries: List<ResponseFieldMarshaller>) {
    writeString(fields[0], typename)
    writeList(fields[1], entries) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it) }
    }
}

/**
 * Home sections put a title and a key between typename and list, so the list sits at index 3 here
 * rather than 1; a null key is handed to the writer as null.
 */
private fun ResponseWriter.writeHomeSection(fields: Array<ResponseField>, typename: String, title: String, key: String?, entries: List<ResponseFieldMarshaller>) {
    writeString(fields[0], typename)
    writeString(fields[1], title)
    writeString(fields[2], key)
    writeList(fields[3], entries) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it) }
    }
}

/**
 * The five list sections differ only in their descriptor arrays and item types; each item's
 * typename goes under its item type's first fragment descriptor.
 */
class BannerMarshaller(private val value: MainHomeQuery.Banner) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeSection(MainHomeQuery.Banner.RESPONSE_FIELDS, value.typename,
        value.list.map { storyEntry(MainHomeQuery.BannerItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class ChallengeMarshaller(private val value: MainHomeQuery.Challenge) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeSection(MainHomeQuery.Challenge.RESPONSE_FIELDS, value.typename,
        value.list.map { storyEntry(MainHomeQuery.ChallengeItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class DroppedMarshaller(private val value: MainHomeQuery.Dropped) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeSection(MainHomeQuery.Dropped.RESPONSE_FIELDS, value.typename,
        value.list.map { storyEntry(MainHomeQuery.DroppedItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class MonthlyMarshaller(private val value: MainHomeQuery.Monthly) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeSection(MainHomeQuery.Monthly.RESPONSE_FIELDS, value.typename,
        value.list.map { storyEntry(MainHomeQuery.MonthlyItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class OnstageMarshaller(private val value: MainHomeQuery.Onstage) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeSection(MainHomeQuery.Onstage.RESPONSE_FIELDS, value.typename,
        value.list.map { storyEntry(MainHomeQuery.OnstageItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

/**
 * Favorite, genre and generation sections carry a title and key, and take their items from stories
 * instead of list.
 */
class FavoriteMarshaller(private val value: MainHomeQuery.FavoriteSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeHomeSection(MainHomeQuery.FavoriteSection.RESPONSE_FIELDS,
        value.typename, value.title, value.key,
        value.stories.map { storyEntry(MainHomeQuery.StoryItem.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class GenreMarshaller(private val value: MainHomeQuery.GenreSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeHomeSection(MainHomeQuery.GenreSection.RESPONSE_FIELDS,
        value.typename, value.title, value.key,
        value.stories.map { storyEntry(MainHomeQuery.GenreStory.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

class GenerationMarshaller(private val value: MainHomeQuery.GenerationSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) = writer.writeHomeSection(MainHomeQuery.GenerationSection.RESPONSE_FIELDS,
        value.typename, value.title, value.key,
        value.stories.map { storyEntry(MainHomeQuery.GenerationStory.FRAGMENT_FIELDS[0], it.typename, it.fragments.storyDto) })
}

/**
 * A single featured item, not a section: its typename, then the featured fragment's fields in the
 * same object.
 */
class FeaturedMarshaller(private val value: MainHomeQuery.FeaturedItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MainHomeQuery.FeaturedItem.FRAGMENT_FIELDS[0], value.typename)
        writer.writeFragment(value.fragments.featuredDto.marshaller())
    }
}

/**
 * The notice fragment is written field by field with descriptors built on each call, not through
 * the fragment's own marshaller.
 */
class NoticePopupMarshaller(private val value: MainHomeQuery.NoticePopupItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val notice = value.fragments.noticePopupDto
        writer.writeString(MainHomeQuery.NoticePopupItem.FRAGMENT_FIELDS[0], value.typename)
        // After the item's typename, the notice's own __typename is written to the same object
        // under a descriptor keyed "__typename".
        writer.writeString(ResponseField.forString("__typename", "__typename", null, false, null), notice.__typename)
        writer.writeInt(ResponseField.forInt("noticePopupId", "noticePopupId", null, false, null), notice.noticePopupId)
        // link and deepLink are built with the optional flag set to true, so a null value is
        // accepted; the id and the typenames are built as required.
        writer.writeString(ResponseField.forString("link", "link", null, true, null), notice.link)
        writer.writeString(ResponseField.forString("deepLink", "deepLink", null, true, null), notice.deepLink)
        // With no image, let gives null and writeObject gets no marshaller; with one, a nested
        // object holds its typename and a required link.
        writer.writeObject(ResponseField.forObject("imageFile", "imageFile", null, true, null), notice.imageFile?.let { image ->
            ResponseFieldMarshaller { imageWriter ->
                imageWriter.writeString(ResponseField.forString("__typename", "__typename", null, false, null), image.__typename)
                imageWriter.writeString(ResponseField.forString("link", "link", null, false, null), image.link)
            }
        })
    }
}
