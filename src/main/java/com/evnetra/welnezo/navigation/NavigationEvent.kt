/*
 * Defines the app's navigation destinations as subclasses of one sealed type. Each carries the
 * screen it was started from (`from`) plus the arguments that destination needs, and each
 * hand-writes Android Parcelable so the event can be flattened into a Parcel and rebuilt. A Parcel
 * holds no field names, so every writeToParcel has a matching createFromParcel in its CREATOR that
 * must read the same values in the same order. Nullable ints, booleans and enums are stored as a
 * presence int (1 or 0) followed by the value, enums travel by constant name, and non-null
 * booleans as 1 or 0. A few events embed another Parcelable inline by calling its writeToParcel
 * and its creator directly instead of writeParcelable.
 */
package com.evnetra.welnezo.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.test.TestChapterInfo
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import kotlinx.parcelize.parcelableCreator

/**
 * Base of every destination. `from` is open so each data class can declare it as its own
 * constructor property, which keeps it in equals, hashCode and copy, while still passing it up.
 * Because the class is sealed, a `when` over a NavigationEvent can be exhaustive without an else
 * branch.
 */
sealed class NavigationEvent(
    open val from: Int,
) {
    /**
     * Parcel layout is a single int, from, and nothing else.
     */
    data class ToSetting(override val from: Int) : NavigationEvent(from), Parcelable {
        /**
         * describeContents returns a bitmask of special contents. 0 says the parcel carries no
         * file descriptors, which holds for every type here since they write only ints, strings
         * and other Parcelables.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * flags is unused because only a plain int is written; it matters only where a nested
         * Parcelable is passed along.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        /**
         * Naming the companion object CREATOR makes Kotlin emit a static field named CREATOR on
         * ToSetting. Android looks up that field to rebuild the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<ToSetting> {
            /**
             * Reads back exactly the one int writeToParcel wrote. Reading more or fewer would
             * misalign whatever follows in the same parcel.
             */
            override fun createFromParcel(parcel: Parcel): ToSetting = ToSetting(parcel.readInt())

            /**
             * Gives the framework a typed array whose slots all start as null, used when it
             * unparcels an array of this type.
             */
            override fun newArray(size: Int): Array<ToSetting?> = arrayOfNulls(size)
        }
    }

    /**
     * Same one-int layout as ToSetting. Data class equals also checks the type, so a
     * ToNotificationSetting and a ToSetting with the same from are never equal.
     */
    data class ToNotificationSetting(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToNotificationSetting> {
            override fun createFromParcel(parcel: Parcel): ToNotificationSetting =
                ToNotificationSetting(parcel.readInt())

            override fun newArray(size: Int): Array<ToNotificationSetting?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, then forAdultCertification as an int, with true written as 1 and false as 0.
     */
    data class ToLogin(override val from: Int, val forAdultCertification: Boolean) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            // The boolean is stored as an int rather than with a dedicated boolean write, matching
            // the readInt on the other side.
            parcel.writeInt(if (forAdultCertification) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToLogin> {
            /**
             * The two readInt calls run in argument order, first from and then the flag. Any
             * nonzero value is taken as true.
             */
            override fun createFromParcel(parcel: Parcel): ToLogin =
                ToLogin(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ToLogin?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, then token as a string. token is non-null in Kotlin, so the string slot always
     * holds real text when written here.
     */
    data class ToSignUp(override val from: Int, val token: String) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(token)
        }

        companion object CREATOR : Parcelable.Creator<ToSignUp> {
            /**
             * readString()!! throws NullPointerException if the slot holds null. A parcel that
             * does not match this layout fails at once instead of producing a null token.
             */
            override fun createFromParcel(parcel: Parcel): ToSignUp =
                ToSignUp(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ToSignUp?> = arrayOfNulls(size)
        }
    }

    /**
     * Mirrors ToSignUp: from, then email as a string that the reader insists is non-null with !!.
     */
    data class ToEmailVerify(override val from: Int, val email: String) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(email)
        }

        companion object CREATOR : Parcelable.Creator<ToEmailVerify> {
            override fun createFromParcel(parcel: Parcel): ToEmailVerify =
                ToEmailVerify(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ToEmailVerify?> = arrayOfNulls(size)
        }
    }

    /**
     * One-int layout carrying only from.
     */
    data class ToBirthSetting(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToBirthSetting> {
            override fun createFromParcel(parcel: Parcel): ToBirthSetting =
                ToBirthSetting(parcel.readInt())

            override fun newArray(size: Int): Array<ToBirthSetting?> = arrayOfNulls(size)
        }
    }

    /**
     * Only from is parceled; nothing else is needed to rebuild it.
     */
    data class ToPassword(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToPassword> {
            override fun createFromParcel(parcel: Parcel): ToPassword =
                ToPassword(parcel.readInt())

            override fun newArray(size: Int): Array<ToPassword?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries from alone, written and read as one int.
     */
    data class ToNickSetting(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToNickSetting> {
            override fun createFromParcel(parcel: Parcel): ToNickSetting =
                ToNickSetting(parcel.readInt())

            override fun newArray(size: Int): Array<ToNickSetting?> = arrayOfNulls(size)
        }
    }

    /**
     * Single-int layout, from.
     */
    data class ToAdultCertification(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToAdultCertification> {
            override fun createFromParcel(parcel: Parcel): ToAdultCertification =
                ToAdultCertification(parcel.readInt())

            override fun newArray(size: Int): Array<ToAdultCertification?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, novelId, episodeId, startStory as 1/0, the startTypeEventArg constant name, a
     * presence int plus value for fromDeepLink, then detailsFromSection as a nullable string.
     * fromDeepLink defaults to false yet is nullable, and the flag keeps null, false and true
     * apart after a round trip.
     */
    data class ToChat(
        override val from: Int,
        val novelId: Int,
        val episodeId: Int,
        val startStory: Boolean,
        val startTypeEventArg: StartTypeEventArg = StartTypeEventArg.FIRST_START,
        val fromDeepLink: Boolean? = false,
        val detailsFromSection: String? = null
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The three leading ints have the same type. Swapping two write lines would not fail at
         * runtime but would silently exchange novelId and episodeId.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(novelId)
            parcel.writeInt(episodeId)
            parcel.writeInt(if (startStory) 1 else 0)
            // Written by constant name, so the reader's valueOf needs a StartTypeEventArg constant
            // with exactly that name or it throws IllegalArgumentException.
            parcel.writeString(startTypeEventArg.name)
            // The let block ends in a Unit-returning write, so its result is never null and the
            // elvis branch runs only when fromDeepLink itself is null. Examples: null writes 0;
            // true writes 1 then 1; false writes 1 then 0.
            fromDeepLink?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)

            // writeString accepts null and readString returns it as null, so nullable strings need
            // no separate presence flag.
            parcel.writeString(detailsFromSection)
        }

        companion object CREATOR : Parcelable.Creator<ToChat> {
            /**
             * Kotlin evaluates call arguments in the order they are written, even when they are
             * named. This list order is therefore the read order and must match writeToParcel line
             * for line.
             */
            override fun createFromParcel(parcel: Parcel): ToChat = ToChat(
                from = parcel.readInt(),
                novelId = parcel.readInt(),
                episodeId = parcel.readInt(),
                startStory = parcel.readInt() != 0,
                startTypeEventArg = StartTypeEventArg.valueOf(parcel.readString()!!),
                fromDeepLink = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                detailsFromSection = parcel.readString()
            )

            override fun newArray(size: Int): Array<ToChat?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, chapterId, admobType as flag plus name, queryParams as a nullable string, then
     * adsGaParams as flag plus its own inline fields.
     */
    data class ToStoryGamePlay(
        override val from: Int,
        val chapterId: Int,
        val admobType: AdmobType?,
        val queryParams: String?,
        val adsGaParams: AdsGaParams?,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(chapterId)
            // A null admobType writes only 0, and the reader then skips readString. 1 is followed
            // by the AdmobType constant name.
            admobType?.let {
                parcel.writeInt(1)
                it.let { parcel.writeString(it.name) }
            } ?: parcel.writeInt(0)
            // queryParams may be null; writeString carries that null without a flag.
            parcel.writeString(queryParams)
            // AdsGaParams is written inline through its own writeToParcel rather than
            // writeParcelable, so no class name goes into the parcel. After seeing flag 1, the
            // reader must therefore call AdsGaParams.CREATOR itself.
            adsGaParams?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ToStoryGamePlay> {
            /**
             * Reads in the order written. The adsGaParams creator consumes the remaining values of
             * the nested object from the same parcel position.
             */
            override fun createFromParcel(parcel: Parcel): ToStoryGamePlay =
                ToStoryGamePlay(
                    from = parcel.readInt(),
                    chapterId = parcel.readInt(),
                    admobType = if (parcel.readInt() == 0) null else AdmobType.valueOf(parcel.readString()!!),
                    queryParams = parcel.readString(),
                    adsGaParams = if (parcel.readInt() == 0) null else AdsGaParams.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ToStoryGamePlay?> = arrayOfNulls(size)
        }
    }

    /**
     * Moshi codegen produces a JSON adapter for this class at build time, and Parcelable lets the
     * same data be embedded inside ToStoryGamePlay. It is nested in NavigationEvent but is not a
     * subclass, so it has no from. rewardType, quataTra and chapterId are its only non-null
     * fields.
     */
    @JsonClass(generateAdapter = true)
    data class AdsGaParams(
        val rewardType: String,
        val quataTra: String,
        val storyId: Int? = null,
        val storyBundleId: Int? = null,
        val chapterId: Int,
        val chapterIndex: Int? = null,
        val storyName: String? = null,
        val storyLanguage: String? = null,
        val storyGenre: String? = null,
        val playType: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: rewardType, quataTra, storyId flag and value, storyBundleId flag and value,
         * chapterId, chapterIndex flag and value, then four nullable strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // rewardType and quataTra are non-null and are read back with !!, so these two slots
            // must never hold null.
            parcel.writeString(rewardType)
            parcel.writeString(quataTra)
            // Example: storyId 12 writes 1 then 12. A null storyId writes only 0, which the reader
            // takes as no value without reading a second int.
            storyId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            storyBundleId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // chapterId is a non-null Int and sits between the flagged values with no flag of its
            // own.
            parcel.writeInt(chapterId)
            chapterIndex?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // The four trailing strings rely on writeString's own null handling and must be read
            // back in this same order.
            parcel.writeString(storyName)
            parcel.writeString(storyLanguage)
            parcel.writeString(storyGenre)
            parcel.writeString(playType)
        }

        companion object CREATOR : Parcelable.Creator<AdsGaParams> {
            /**
             * Each flagged field reads the flag first and reads the value only in the else branch.
             * Example: storyId null and storyBundleId 7 were written as 0, 1, 7; the reader maps 0
             * to null, then sees 1 and reads 7.
             */
            override fun createFromParcel(parcel: Parcel): AdsGaParams =
                AdsGaParams(
                    rewardType = parcel.readString()!!,
                    quataTra = parcel.readString()!!,
                    storyId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    storyBundleId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    chapterId = parcel.readInt(),
                    chapterIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    storyName = parcel.readString(),
                    storyLanguage = parcel.readString(),
                    storyGenre = parcel.readString(),
                    playType = parcel.readString()
                )

            override fun newArray(size: Int): Array<AdsGaParams?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, storyId, chapterId, endingId, then endingRawName. All fields are non-null, so
     * no presence flags are written.
     */
    data class ToChatEnding(
        override val from: Int,
        val storyId: Int,
        val chapterId: Int,
        val endingId: Int,
        val endingRawName: String,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            parcel.writeInt(chapterId)
            parcel.writeInt(endingId)
            parcel.writeString(endingRawName)
        }

        companion object CREATOR : Parcelable.Creator<ToChatEnding> {
            /**
             * Four same-typed ints are read in a row. Reordering any of them here without the
             * writer would silently swap ids rather than fail.
             */
            override fun createFromParcel(parcel: Parcel): ToChatEnding = ToChatEnding(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                chapterId = parcel.readInt(),
                endingId = parcel.readInt(),
                endingRawName = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ToChatEnding?> = arrayOfNulls(size)
        }
    }

    /**
     * Two ints, from then chapterId.
     */
    data class ToChatEndingStats(override val from: Int, val chapterId: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(chapterId)
        }

        companion object CREATOR : Parcelable.Creator<ToChatEndingStats> {
            /**
             * Positional arguments are evaluated left to right, so the first read goes to from and
             * the second to chapterId.
             */
            override fun createFromParcel(parcel: Parcel): ToChatEndingStats =
                ToChatEndingStats(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<ToChatEndingStats?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcels only from, as one int.
     */
    data class ToHome(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToHome> {
            override fun createFromParcel(parcel: Parcel): ToHome = ToHome(parcel.readInt())

            override fun newArray(size: Int): Array<ToHome?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds only from, written and read as a single int.
     */
    data class ToAccount(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToAccount> {
            override fun createFromParcel(parcel: Parcel): ToAccount = ToAccount(parcel.readInt())

            override fun newArray(size: Int): Array<ToAccount?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, storyId, storyName, flagged episodeId, episodeIndex and choiceId, writingImage
     * via writeParcelable, flagged type name, fromChatTop as 1/0, flagged entry name, flagged
     * where name, flagged targetCommentId, flagged choiceIds with a count, and playType by name.
     * The constructor defaults apply only when building directly; after a round trip the written
     * values, including nulls, come back.
     */
    data class ToComments(
        override val from: Int,
        val storyId: Int,
        val storyName: String,
        val episodeId: Int?,
        val episodeIndex: Int?,
        val choiceId: Int? = null,
        val writingImage: Uri? = null,
        val type: CommentType? = null,
        val fromChatTop: Boolean = false,
        val entry: CommentEntry? = null,
        val where: CommentListFrom? = null,
        val targetCommentId: Int? = null,
        val choiceIds: List<Int>? = null,
        val playType: PlayType = PlayType.Interactive
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            parcel.writeString(storyName)
            episodeId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            episodeIndex?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            choiceId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // writeParcelable writes the Uri's class name and data, or a null marker when
            // writingImage is null. The reader passes ToComments' class loader so that class can
            // be resolved.
            parcel.writeParcelable(writingImage, flags)
            // type, entry and where are each written as a presence flag followed by the enum
            // constant name. A null writes only 0.
            type?.let {
                parcel.writeInt(1)
                it.let { parcel.writeString(it.name) }
            } ?: parcel.writeInt(0)
            // fromChatTop is non-null and takes a single int.
            parcel.writeInt(if (fromChatTop) 1 else 0)
            entry?.let {
                parcel.writeInt(1)
                it.let { parcel.writeString(it.name) }
            } ?: parcel.writeInt(0)
            where?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: parcel.writeInt(0)
            targetCommentId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // choiceIds: presence flag, element count, then each element. Example: [4, 9] writes
            // 1, 2, 4, 9. An empty list writes 1, 0 and returns as an empty list, while null
            // writes just 0 and returns as null.
            choiceIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (id in it) {
                    parcel.writeInt(id)
                }
            } ?: parcel.writeInt(0)

            // playType is non-null and written by name, so PlayType.valueOf on read must find that
            // exact constant.
            parcel.writeString(playType.name)
        }

        companion object CREATOR : Parcelable.Creator<ToComments> {
            /**
             * For choiceIds, the range end reads the count once, then map reads one int per index,
             * so elements return in the order written.
             */
            override fun createFromParcel(parcel: Parcel): ToComments {
                return ToComments(
                    from = parcel.readInt(),
                    storyId = parcel.readInt(),
                    storyName = parcel.readString()!!,
                    episodeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    episodeIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    choiceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    writingImage = parcel.readParcelable(ToComments::class.java.classLoader),
                    type = if (parcel.readInt() == 0) null else CommentType.valueOf(parcel.readString()!!),
                    fromChatTop = parcel.readInt() != 0,
                    entry = if (parcel.readInt() == 0) null else CommentEntry.valueOf(parcel.readString()!!),
                    where = if (parcel.readInt() == 0) null else CommentListFrom.valueOf(parcel.readString()!!),
                    targetCommentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    choiceIds = if (parcel.readInt() == 0) null else (0..<parcel.readInt()).map { parcel.readInt() },
                    playType = PlayType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ToComments?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, storyId, hasDeepLink flagged, toComments as 1/0, targetCommentId flagged,
     * fromDeepLinkGaParam flagged, indexGaParam flagged, sectionGaParam, three nullable strings,
     * fromStoryIdGaParam flagged, and replaceCurrentDetailsFragment as 1/0. indexGaParam defaults
     * to 0 but stays null after a round trip if null was passed.
     */
    data class ToDetails(
        override val from: Int,
        val storyId: Int,
        val hasDeepLink: Boolean? = false,
        val toComments: Boolean = false,
        val targetCommentId: Int? = null,
        val fromDeepLinkGaParam: Boolean? = false,
        val indexGaParam: Int? = 0,
        val sectionGaParam: String = DetailSectionEventArg.ETC.value,
        val weekdayOrderGAParam: String? = null,
        val weekdayFilterGAParam: String? = null,
        val labelGaParam: String? = null,
        val fromStoryIdGaParam: Int? = null,
        val replaceCurrentDetailsFragment: Boolean = false,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            // Tri-state boolean: null writes 0, true writes 1 and 1, false writes 1 and 0.
            hasDeepLink?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
            // toComments is non-null, so it takes one int with no flag.
            parcel.writeInt(if (toComments) 1 else 0)
            targetCommentId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            fromDeepLinkGaParam?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
            // indexGaParam 0 writes 1 then 0, which is distinct from null writing just 0.
            indexGaParam?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // sectionGaParam is non-null and defaults to DetailSectionEventArg.ETC.value. The
            // reader uses !!, so null here would throw.
            parcel.writeString(sectionGaParam)
            // These three nullable strings must be read back in the same order: weekdayOrder,
            // weekdayFilter, then label.
            parcel.writeString(weekdayOrderGAParam)
            parcel.writeString(weekdayFilterGAParam)
            parcel.writeString(labelGaParam)
            // The reader tests this flag with != 0 rather than == 0, which means the same thing:
            // nonzero means a value follows.
            fromStoryIdGaParam?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // The last value in the layout, after fromStoryIdGaParam.
            parcel.writeInt(if (replaceCurrentDetailsFragment) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToDetails> {
            /**
             * Arguments are evaluated in written order, so this sequence must track writeToParcel
             * exactly, including the flag-then-value reads.
             */
            override fun createFromParcel(parcel: Parcel): ToDetails = ToDetails(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                hasDeepLink = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                toComments = parcel.readInt() != 0,
                targetCommentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                fromDeepLinkGaParam = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                indexGaParam = if (parcel.readInt() == 0) null else parcel.readInt(),
                sectionGaParam = parcel.readString()!!,
                weekdayOrderGAParam = parcel.readString(),
                weekdayFilterGAParam = parcel.readString(),
                labelGaParam = parcel.readString(),
                fromStoryIdGaParam = if (parcel.readInt() != 0) parcel.readInt() else null,
                replaceCurrentDetailsFragment = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ToDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, then sectionId, title and analyticsSectionParam (all non-null and read with
     * !!), then genreId and playTypeId as nullable strings, and fromHistoryTab as 1/0.
     */
    data class ToMoreStories(
        override val from: Int,
        val sectionId: String,
        val title: String,
        val analyticsSectionParam: String,
        val genreId: String? = null,
        val playTypeId: String? = PlayType.All.playTypeValue,
        val fromHistoryTab: Boolean = false
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // apply makes the parcel the receiver, so the bare writeInt and writeString calls all
            // go to it.
            parcel.apply {
                writeInt(from)
                writeString(sectionId)
                writeString(title)
                writeString(analyticsSectionParam)
                writeString(genreId)
                // playTypeId defaults to PlayType.All.playTypeValue and is nullable. The reader passes the
                // read value explicitly, so a written null comes back as null and not as the
                // default.
                writeString(playTypeId)
                writeInt(if (fromHistoryTab) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ToMoreStories> {
            /**
             * run makes the parcel the receiver and returns the constructed ToMoreStories as its
             * result.
             */
            override fun createFromParcel(parcel: Parcel): ToMoreStories  = parcel.run {
                ToMoreStories(
                    from = readInt(),
                    sectionId = readString()!!,
                    title = readString()!!,
                    analyticsSectionParam = readString()!!,
                    genreId = readString(),
                    playTypeId = readString(),
                    fromHistoryTab = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ToMoreStories?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * firstTab defaults to StoreTab.ADS. It is written inline after from through StoreTab's own
     * writeToParcel and read back through StoreTab.CREATOR, so StoreTab's two methods must consume
     * the same number of values.
     */
    data class ToStore(override val from: Int, val firstTab: StoreTab = StoreTab.ADS) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(from)
                firstTab.writeToParcel(this, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ToStore> {
            override fun createFromParcel(parcel: Parcel): ToStore  = parcel.run {
                // Inside run, parcel and the receiver are the same object, so the StoreTab creator
                // continues reading right where readInt stopped.
                ToStore(from = readInt(), firstTab =  StoreTab.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ToStore?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, previousSection as a non-null string, then hasMark as a presence flag plus
     * value.
     */
    data class ToNotification(override val from: Int, val previousSection: String, val hasMark: Boolean?) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(previousSection)
            hasMark?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ToNotification> {
            /**
             * hasMark: 0 becomes null; 1 then 1 becomes true; 1 then 0 becomes false.
             */
            override fun createFromParcel(parcel: Parcel): ToNotification = ToNotification(
                from = parcel.readInt(),
                previousSection = parcel.readString()!!,
                hasMark = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ToNotification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two ints, from then testSessionId, read back positionally in the same order.
     */
    data class ToInstantChat(override val from: Int, val testSessionId: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(testSessionId)
        }

        companion object CREATOR : Parcelable.Creator<ToInstantChat> {
            override fun createFromParcel(parcel: Parcel): ToInstantChat = ToInstantChat(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<ToInstantChat?> = arrayOfNulls(size)
        }
    }

    /**
     * Only from is carried, as one int.
     */
    data class ToTesterOption(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToTesterOption> {
            override fun createFromParcel(parcel: Parcel): ToTesterOption = ToTesterOption(parcel.readInt())

            override fun newArray(size: Int): Array<ToTesterOption?> = arrayOfNulls(size)
        }
    }

    /**
     * from, then link as a non-null string that the reader enforces with !!.
     */
    data class ToLink(override val from: Int, val link: String) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<ToLink> {
            override fun createFromParcel(parcel: Parcel): ToLink = ToLink(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ToLink?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, storyId, then the CollectionPageType constant name.
     */
    data class ToCollection(override val from: Int, val storyId: Int, val pageType: CollectionPageType) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(from)
                writeInt(storyId)
                writeString(pageType.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<ToCollection> {
            override fun createFromParcel(parcel: Parcel): ToCollection = parcel.run {
                // Positional arguments read in order: from, storyId, then the name passed to
                // CollectionPageType.valueOf, which throws if no constant has that name.
                ToCollection(readInt(), readInt(), CollectionPageType.valueOf(readString()!!))
            }

            override fun newArray(size: Int): Array<ToCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single int, from, written through apply for the same receiver style as its neighbours.
     */
    data class ToBonusTicket(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(from)
            }
        }

        companion object CREATOR : Parcelable.Creator<ToBonusTicket> {
            override fun createFromParcel(parcel: Parcel): ToBonusTicket = parcel.run {
                ToBonusTicket(readInt())
            }

            override fun newArray(size: Int): Array<ToBonusTicket?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, storyId, chapterId, chapterName, chapterIndex, then nextChapter and adEntity
     * as nullable Parcelables.
     */
    data class ToNovelEnding(
        override val from: Int,
        val storyId: Int,
        val chapterId: Int,
        val chapterName: String,
        val chapterIndex: Int,
        val nextChapter: WebNovelChapterEntity?,
        val adEntity: AdEntity?,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            parcel.writeInt(chapterId)
            parcel.writeString(chapterName)
            parcel.writeInt(chapterIndex)
            // writeParcelable records each object's class, or a null marker, so the reader can
            // rebuild WebNovelChapterEntity, AdEntity or null without a separate flag.
            // ToNovelEnding's class loader is used to find those classes.
            parcel.writeParcelable(nextChapter, flags)
            parcel.writeParcelable(adEntity, flags)
        }

        companion object CREATOR : Parcelable.Creator<ToNovelEnding> {
            /**
             * Reads in write order. A null chapterName slot would throw at the !!.
             */
            override fun createFromParcel(parcel: Parcel): ToNovelEnding = ToNovelEnding(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                chapterId = parcel.readInt(),
                chapterName = parcel.readString()!!,
                chapterIndex = parcel.readInt(),
                nextChapter = parcel.readParcelable(ToNovelEnding::class.java.classLoader),
                adEntity = parcel.readParcelable(ToNovelEnding::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ToNovelEnding?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, novelId, chapterId, startTypeEventArg name, fromDeepLink as flag plus value,
     * detailsFromSection as a nullable string, then willUseCoin as 1/0. It matches ToChat's
     * encoding without episodeId and startStory.
     */
    data class ToWebNovel(
        override val from: Int,
        val novelId: Int,
        val chapterId: Int,
        val startTypeEventArg: StartTypeEventArg = StartTypeEventArg.FIRST_START,
        val fromDeepLink: Boolean? = false,
        val detailsFromSection: String? = null,
        val willUseCoin: Boolean = false
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(novelId)
            parcel.writeInt(chapterId)
            parcel.writeString(startTypeEventArg.name)
            fromDeepLink?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
            parcel.writeString(detailsFromSection)
            // willUseCoin is written last, after detailsFromSection, and the reader takes it last.
            parcel.writeInt(if (willUseCoin) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToWebNovel> {
            /**
             * The arguments run in written order, so the name read comes before the fromDeepLink
             * flag just as in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): ToWebNovel = ToWebNovel(
                from = parcel.readInt(),
                novelId = parcel.readInt(),
                chapterId = parcel.readInt(),
                startTypeEventArg = StartTypeEventArg.valueOf(parcel.readString()!!),
                fromDeepLink = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                detailsFromSection = parcel.readString(),
                willUseCoin = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ToWebNovel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same wire layout as ToDetails field for field, though some names differ in case
     * (weekdayOrderGaParam versus weekdayOrderGAParam). The two creators are separate code, so a
     * change to one layout does not carry over to the other.
     */
    data class ToWebNovelDetails(
        override val from: Int,
        val storyId: Int,
        val hasDeepLink: Boolean? = false,
        val toComments: Boolean = false,
        val targetCommentId: Int? = null,
        val fromDeepLinkGaParam: Boolean? = false,
        val indexGaParam: Int? = 0,
        val sectionGaParam: String = DetailSectionEventArg.ETC.value,
        val weekdayOrderGaParam: String? = null,
        val weekdayFilterGaParam: String? = null,
        val labelGaParam: String? = null,
        val fromStoryIdGaParam: Int? = null,
        val replaceCurrentDetailsFragment: Boolean = false,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            hasDeepLink?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
            parcel.writeInt(if (toComments) 1 else 0)
            targetCommentId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            fromDeepLinkGaParam?.let {
                parcel.writeInt(1)
                it.let { parcel.writeInt(if (it) 1 else 0) }
            } ?: parcel.writeInt(0)
            indexGaParam?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(sectionGaParam)
            parcel.writeString(weekdayOrderGaParam)
            parcel.writeString(weekdayFilterGaParam)
            parcel.writeString(labelGaParam)
            fromStoryIdGaParam?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeInt(if (replaceCurrentDetailsFragment) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToWebNovelDetails> {
            /**
             * Mirrors the ToDetails reader, including the != 0 flag test for fromStoryIdGaParam.
             */
            override fun createFromParcel(parcel: Parcel): ToWebNovelDetails = ToWebNovelDetails(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                hasDeepLink = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                toComments = parcel.readInt() != 0,
                targetCommentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                fromDeepLinkGaParam = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                indexGaParam = if (parcel.readInt() == 0) null else parcel.readInt(),
                sectionGaParam = parcel.readString()!!,
                weekdayOrderGaParam = parcel.readString(),
                weekdayFilterGaParam = parcel.readString(),
                labelGaParam = parcel.readString(),
                fromStoryIdGaParam = if (parcel.readInt() != 0) parcel.readInt() else null,
                replaceCurrentDetailsFragment = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ToWebNovelDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * from, storyId, then queryParams as a nullable string.
     */
    data class ToStoryGameDetails(
        override val from: Int,
        val storyId: Int,
        val queryParams: String?
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            parcel.writeString(queryParams)
        }

        companion object CREATOR : Parcelable.Creator<ToStoryGameDetails> {
            override fun createFromParcel(parcel: Parcel): ToStoryGameDetails = ToStoryGameDetails(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                queryParams = parcel.readString()
            )

            override fun newArray(size: Int): Array<ToStoryGameDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three ints: from, sectionId, tabId.
     */
    data class ToStoryGameMoreStories(
        override val from: Int,
        val sectionId: Int,
        val tabId: Int
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(sectionId)
            parcel.writeInt(tabId)
        }

        companion object CREATOR : Parcelable.Creator<ToStoryGameMoreStories> {
            /**
             * All three values are ints, so a change of order on only one side would silently swap
             * sectionId and tabId.
             */
            override fun createFromParcel(parcel: Parcel): ToStoryGameMoreStories = ToStoryGameMoreStories(
                from = parcel.readInt(),
                sectionId = parcel.readInt(),
                tabId = parcel.readInt()
            )

            override fun newArray(size: Int): Array<ToStoryGameMoreStories?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, storyId, storyName, then chapterId and chapterIndex each as a presence flag
     * plus value.
     */
    data class ToStoryGameComments(
        override val from: Int,
        val storyId: Int,
        val storyName: String,
        val chapterId: Int?,
        val chapterIndex: Int?
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(storyId)
            parcel.writeString(storyName)
            chapterId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            chapterIndex?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ToStoryGameComments> {
            /**
             * Null chapterId or chapterIndex values come back as null because the reader checks
             * each flag before reading.
             */
            override fun createFromParcel(parcel: Parcel): ToStoryGameComments = ToStoryGameComments(
                from = parcel.readInt(),
                storyId = parcel.readInt(),
                storyName = parcel.readString()!!,
                chapterId = if (parcel.readInt() == 0) null else parcel.readInt(),
                chapterIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<ToStoryGameComments?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * from, then url as a non-null string.
     */
    data class ToWebView(override val from: Int, val url: String) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(from)
                writeString(url)
            }
        }

        companion object CREATOR : Parcelable.Creator<ToWebView> {
            override fun createFromParcel(parcel: Parcel): ToWebView = parcel.run {
                ToWebView(readInt(), readString()!!)
            }

            override fun newArray(size: Int): Array<ToWebView?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: from, a whole ToChat written inline, the chapter count, then each TestChapterInfo
     * written inline.
     */
    data class ToTest(
        override val from: Int,
        val toChat: ToChat,
        val chapters: List<TestChapterInfo>
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(from)
                // ToChat is written without a type marker, so the reader calls ToChat.CREATOR
                // directly, and both must stay in step with ToChat's own layout.
                toChat.writeToParcel(this, flags)
                // The count before the chapters tells the reader how many creator calls to make.
                // An empty list writes 0 and reads back as an empty list.
                writeInt(chapters.size)
                chapters.forEach { it.writeToParcel(this, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<ToTest> {
            override fun createFromParcel(parcel: Parcel): ToTest = parcel.run {
                // Reads in write order: from, the embedded ToChat, then the count.
                val from = readInt()
                val toChat = ToChat.CREATOR.createFromParcel(parcel)
                val size = readInt()
                // Each chapter is read through the TestChapterInfo creator, which must consume exactly
                // what its writeToParcel wrote. Otherwise every following read shifts.
                val chapters = (0..<size).map { _ -> parcelableCreator<TestChapterInfo>().createFromParcel(parcel) }

                ToTest(from, toChat, chapters)
            }

            override fun newArray(size: Int): Array<ToTest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * from, then fromTab as 1/0.
     */
    data class ToHistory(override val from: Int, val fromTab: Boolean) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(if (fromTab) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToHistory> {
            override fun createFromParcel(parcel: Parcel): ToHistory = ToHistory(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ToHistory?> = arrayOfNulls(size)
        }
    }

    /**
     * from, then id as a presence flag plus value.
     */
    data class ToNotice(override val from: Int, val id: Int?) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            id?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ToNotice> {
            /**
             * The reader tests the flag with != 0. Example: 1 then 5 gives id 5; 0 gives null and
             * reads nothing more.
             */
            override fun createFromParcel(parcel: Parcel): ToNotice = ToNotice(parcel.readInt(), if (parcel.readInt() != 0) parcel.readInt() else null)

            override fun newArray(size: Int): Array<ToNotice?> = arrayOfNulls(size)
        }
    }

    /**
     * from, then previousTabGaParam as a non-null string.
     */
    data class ToSearch(override val from: Int, val previousTabGaParam: String) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(previousTabGaParam)
        }

        companion object CREATOR : Parcelable.Creator<ToSearch> {
            override fun createFromParcel(parcel: Parcel): ToSearch = ToSearch(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ToSearch?> = arrayOfNulls(size)
        }
    }

    /**
     * One int, from.
     */
    data class ToWithdrawal(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToWithdrawal> {
            override fun createFromParcel(parcel: Parcel): ToWithdrawal = ToWithdrawal(parcel.readInt())

            override fun newArray(size: Int): Array<ToWithdrawal?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries only from.
     */
    data class ToProfile(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToProfile> {
            override fun createFromParcel(parcel: Parcel): ToProfile = ToProfile(parcel.readInt())

            override fun newArray(size: Int): Array<ToProfile?> = arrayOfNulls(size)
        }
    }

    /**
     * Single-int layout holding from.
     */
    data class ToProfileDetail(override val from: Int) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
        }

        companion object CREATOR : Parcelable.Creator<ToProfileDetail> {
            override fun createFromParcel(parcel: Parcel): ToProfileDetail = ToProfileDetail(parcel.readInt())

            override fun newArray(size: Int): Array<ToProfileDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * from, then isNextFreeAfterWaiting as 1/0.
     */
    data class ToBackFromChat(override val from: Int, val isNextFreeAfterWaiting: Boolean) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(if (isNextFreeAfterWaiting) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToBackFromChat> {
            override fun createFromParcel(parcel: Parcel): ToBackFromChat = ToBackFromChat(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ToBackFromChat?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: from, the parent comment via writeParcelable, storyId, storyName, flagged episodeId,
     * episodeIndex and choiceId, fromChatTop as 1/0, choiceIds with flag and count, then playType
     * by name. Its tail mirrors ToComments, but the code is separate.
     */
    data class ToReplies(
        override val from: Int,
        val parent: CommonCommentEntity.CommentEntity,
        val storyId: Int,
        val storyName: String,
        val episodeId: Int?,
        val episodeIndex: Int?,
        val choiceId: Int?,
        val fromChatTop: Boolean,
        val choiceIds: List<Int>?,
        val playType: PlayType
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            // parent is non-null. writeParcelable writes its class and data, and the reader's !!
            // throws if a null marker is found.
            parcel.writeParcelable(parent, flags)
            parcel.writeInt(storyId)
            parcel.writeString(storyName)

            episodeId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            episodeIndex?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            choiceId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)

            parcel.writeInt(if (fromChatTop) 1 else 0)

            // choiceIds: [3] writes 1, 1, 3; null writes 0; an empty list writes 1, 0.
            choiceIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (id in it) {
                    parcel.writeInt(id)
                }
            } ?: parcel.writeInt(0)

            parcel.writeString(playType.name)
        }

        companion object CREATOR : Parcelable.Creator<ToReplies> {
            override fun createFromParcel(parcel: Parcel): ToReplies {
                // Arguments are evaluated in written order; parent is read right after from,
                // matching its write position.
                return ToReplies(
                    from = parcel.readInt(),
                    parent = parcel.readParcelable<CommonCommentEntity.CommentEntity>(ToReplies::class.java.classLoader)!!,
                    storyId = parcel.readInt(),
                    storyName = parcel.readString()!!,
                    episodeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    episodeIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    choiceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    fromChatTop = parcel.readInt() != 0,
                    choiceIds = if (parcel.readInt() == 0) null else (0..<parcel.readInt()).map { parcel.readInt() },
                    playType = PlayType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ToReplies?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * from, then playTypeId as a nullable string; a null playTypeId comes back as null.
     */
    data class ToRankingStories(
        override val from: Int,
        val playTypeId: String?,
    ) : NavigationEvent(from), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeString(playTypeId)
        }

        companion object CREATOR : Parcelable.Creator<ToRankingStories> {
            override fun createFromParcel(parcel: Parcel): ToRankingStories = ToRankingStories(
                from = parcel.readInt(),
                playTypeId = parcel.readString()
            )

            override fun newArray(size: Int): Array<ToRankingStories?> {
                return arrayOfNulls(size)
            }
        }
    }
}
