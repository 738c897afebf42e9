/*
 * Loads everything the store screen shows in one GraphQL query: the user's coins and skip-ads
 * state, attendance coins, in-app packages, skip-ads items, coin products, purchasable stories and
 * subscriptions. The only variable is os, which selects the packages, coin products and
 * subscriptions for that platform. HomeDataAdapter parses the response into Data. There, each
 * listed element pairs its __typename with the fragment DTO named in the document.
 */
package app.graphql.operation

import app.graphql.adapter.HomeDataAdapter
import app.graphql.adapter2.AttendanceCoinDto
import app.graphql.adapter2.CoinDto
import app.graphql.adapter2.InAppPackageDto
import app.graphql.adapter2.PurchasableStoryDto
import app.graphql.adapter2.SkipAdsDto
import app.graphql.adapter2.StoreUserInfo
import app.graphql.adapter2.SubscriptionDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.OS

/**
 * Defaults to OS.ANDROID, so a caller can build it with no arguments.
 */
data class StoreInfoQuery(
    val os: OS = OS.ANDROID,
) : Query<StoreInfoQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * Unlike the other operations here, the id and name are literals rather than companion
     * constants.
     */
    override fun id(): String = "e0baeb87f5c6e266a5fcfd2f5a7ba56516ad59a643e30a5696dab6ffaee0fe5b"

    override fun name(): String = "GetStoreInfo"

    /**
     * listPurchasableStory asks only for page 1 with pageSize 30. The attendance and skip-ads
     * lists take an empty input object, and only the packages, coin products and subscriptions
     * receive $os.
     */
    override fun document(): String = "query GetStoreInfo(\$os: OS!) { getUser { __typename " +
            "...StoreUserInfoDto } listAttendanceCoinByApp(data: {  } ) { list { __typename " +
            "...AttendanceCoinDto } } listInappPackage(data: { os: \$os } ) { list { __typename " +
            "...InAppPackageDto } } listSkipAdsV3(data: {  } ) { list { __typename " +
            "...SkipAdsDto } } listInappCoinV3(data: { os: \$os } ) { __typename " +
            "...CoinDto } listPurchasableStory(data: { pageSize: 30 page: 1 } ) { list { " +
            "__typename ...PurchasableStoryDto } } listSubsCoinByApp(data: { os: \$os } ) { " +
            "__typename ...SubscriptionDto } }  fragment StoreUserInfoDto on User { currentCoin " +
            "activatedSkipAds { willExpireAt expired } }  fragment AttendanceCoinDto on " +
            "AttendanceCoin { attendanceCoinId numRewarded numDailyReward }  fragment " +
            "InAppPackageDto on InappPackage { inappProductId inappPackageId os title " +
            "titleColor subtitle subtitleColor styleWords styleWordsColor headerBGColor " +
            "storiesShowOrder coinShowOrder skipAdsShowOrder price originalPrice discountRate " +
            "purchased headerImageFile { link } stories { storyId topic name oneLineDesc price " +
            "purchased introImageFile { link } } coin { topic title desc price menuImageFile { " +
            "link } } skipAds { topic title desc price menuIconFile { link } } timeSale { " +
            "timeSaleType willFinishAt } }  fragment SkipAdsDto on SkipAds { skipAdsId title " +
            "desc price originalPrice duration menuIconFile { link } }  fragment CoinDto on " +
            "InappCoin { productName amount price discountRate inappProductId tag { text " +
            "backgroundColor } }  fragment PurchasableStoryDto on Story { storyId name " +
            "oneLineDesc shortDesc price originalPrice discountRate purchased " +
            "lastPreviewChapterIndex isAdult hasAdultChapter introImageFile { link } }  " +
            "fragment SubscriptionDto on SubsCoin { productName summary description price " +
            "subsProductId userHasSubscribed title seq }"

    override fun adapter(): Adapter<Data> = ObjectAdapter(HomeDataAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("os")
        // The enum is sent as its rawValue string under the name that $os expects, so the default
        // sends OS.ANDROID's rawValue.
        writer.value(os.rawValue)
    }

    /**
     * getUser is the one nullable field. listInappCoinV3 and listSubsCoinByApp are plain lists
     * because the document selects their fragments directly. The other lists are wrapped in an
     * object with a list field.
     */
    data class Data(
        val getUser: GetUser?,
        val listAttendanceCoinByApp: ListAttendanceCoinByApp,
        val listInappPackage: ListInappPackage,
        val listSkipAdsV3: ListSkipAdsV3,
        val listInappCoinV3: List<CoinItem>,
        val listPurchasableStory: ListPurchasableStory,
        val listSubsCoinByApp: List<SubscriptionItem>,
    ) : Query.Data

    /**
     * Carries the StoreUserInfoDto fragment: current coins and the active skip-ads expiry.
     */
    data class GetUser(
        val __typename: String,
        val storeUserInfoDto: StoreUserInfo,
    )

    data class ListAttendanceCoinByApp(
        val list: List<AttendanceCoinItem>,
    )

    data class AttendanceCoinItem(
        val __typename: String,
        val attendanceCoinDto: AttendanceCoinDto,
    )

    data class ListInappPackage(
        val list: List<InAppPackageItem>,
    )

    data class InAppPackageItem(
        val __typename: String,
        val inAppPackageDto: InAppPackageDto,
    )

    data class ListSkipAdsV3(
        val list: List<SkipAdsItem>,
    )

    data class SkipAdsItem(
        val __typename: String,
        val skipAdsDto: SkipAdsDto,
    )

    /**
     * Holds only page 1 of the purchasable stories, at the page size of 30 the document requests.
     */
    data class ListPurchasableStory(
        val list: List<PurchasableStoryItem>,
    )

    data class PurchasableStoryItem(
        val __typename: String,
        val purchasableStoryDto: PurchasableStoryDto,
    )

    /**
     * One coin product for each element of listInappCoinV3, read through the CoinDto fragment.
     */
    data class CoinItem(
        val __typename: String,
        val coinDto: CoinDto,
    )

    /**
     * Through the fragment, each subscription product also tells whether the user has already
     * subscribed.
     */
    data class SubscriptionItem(
        val __typename: String,
        val subscriptionDto: SubscriptionDto,
    )
}
