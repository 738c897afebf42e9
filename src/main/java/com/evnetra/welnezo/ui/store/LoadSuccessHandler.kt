/*
 * Builds the store's three tab lists from one product response and publishes them, then emits
 * skip-ads, time-sale visibility and subscription updates. The coin, package and ads lists each
 * start with the user's coin row and end with StoreMapper.appendFooter, which receives the country
 * flag. Package entities are split into time-sale items, which need both timeSale and
 * willFinishAt, and plain items, which need neither, so an entity with only one of the two appears
 * in neither list. Empty sections are left out rather than shown empty, except free-pass stories,
 * which fall back to an empty placeholder.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.ProductEntity
import com.evnetra.welnezo.utils.NumberUtils
import event.Event
import app.mapper2.StoreMapper
import text.ResourceText

/**
 * isCountryKorean is only forwarded to appendFooter for each tab.
 */
internal class LoadSuccessHandler(private val viewModel: StoreViewModel, private val isCountryKorean: Boolean) : (ProductEntity) -> kotlin.Unit {
  override operator fun invoke(storeResponse: ProductEntity) {
    viewModel.apply {
      // The whole map is filled inside apply before the assignment, so observers receive the
      // complete three-tab map at once rather than partial updates.
      storesByTab.value = mutableMapOf<StoreTab, MutableList<Store>>()
          .apply {
            val coinStores = mutableListOf<Store>()
            val packageProductsTopStores = mutableListOf<Store>()
            val adStores = mutableListOf<Store>()

            // The coin row is added before the coin check, so it appears even when there are no
            // coin products.
            coinStores.add(Store.UserCoin(storeResponse.userCoin))

            // The coin section title and items are added only when there is at least one coin
            // product.
            storeResponse.coins
                .takeIf(List<ProductEntity.Coin>::isNotEmpty)
                ?.let { coinStoreItems ->
                  coinStores.add(Store.SectionTitle(showTopDivider = false, title = ResourceText(R.string.store_screen_label_coin)))

                  // Every item except the last gets a bottom divider. With three coins, indexes 0
                  // and 1 show one and index 2 does not, since the index is compared against the
                  // size of the same coins list being mapped.
                  coinStoreItems.mapIndexed { index, item ->
                    Store.ProductCoin(
                        productName = item.productName,
                        priceWithCurrency = item.priceWithCurrency,
                        amount = item.amount,
                        inappProductId = item.inAppProductId,
                        nTimesValue = item.discountRate,
                        tagText = item.tagText,
                        priceKRW = item.priceKWR,
                        showBottomDivider = index != storeResponse.coins.size - 1,
                    )
                  }.also(coinStores::addAll)
                }

            StoreMapper.appendFooter(coinStores, isCountryKorean)

            packageProductsTopStores.add(Store.UserCoin(storeResponse.userCoin))

            // Keeps a package only when both timeSale and willFinishAt are non-null. Such a
            // package gets the time-sale tag and final-price texts, plus TimeSaleInfo holding the
            // end time in millis.
            val timeSaleProducts = storeResponse.packages
                .mapNotNull { packageEntity ->
                  packageEntity.timeSale
                      ?.let { timeSale ->
                        packageEntity.willFinishAt
                            ?.let { willFinishAt ->
                              Store.ProductPackage(
                                  packageEntity.inappProductId,
                                  packageEntity.inappPackageId,
                                  packageEntity.title,
                                  packageEntity.titleColor,
                                  packageEntity.subtitle,
                                  packageEntity.subtitleColor,
                                  packageEntity.styleWords,
                                  packageEntity.styleWordsColor,
                                  packageEntity.headerImageUrl,
                                  packageEntity.headerBGColor,
                                  packageEntity.elements.map { element -> StoreMapper.mapElement(element) },
                                  packageEntity.price,
                                  NumberUtils.toPercent(packageEntity.discountRate),
                                  packageEntity.originalPrice,
                                  packageEntity.purchased,
                                  ResourceText(R.string.store_screen_label_time_sale_tag),
                                  ResourceText(R.string.store_screen_label_final_price_for_time_sale),
                                  Store.ProductPackage.TimeSaleInfo(
                                      isFirstVisitTimeSale = timeSale == ProductEntity.Package.TimeSale.ONLY_ONCE_SINCE_FIRST_VISIT_STORE,
                                      willFinishAt = willFinishAt.millis,
                                  ),
                              )
                            }
                      }
                }

            // Each time-sale package is preceded by its own hurry-up title, so two time-sale
            // packages yield title, package, title, package.
            timeSaleProducts
                .forEach { packageItem ->
                  packageItem.timeSaleInfo
                      ?.let { timeSaleInfo ->
                        when {
                          // Only the first-visit kind adds the can-purchase-only-now subtitle;
                          // other kinds get the title alone.
                          timeSaleInfo.isFirstVisitTimeSale -> {
                            packageProductsTopStores.add(
                                Store.SectionTitle(
                                    title = ResourceText(R.string.common_screen_title_hurry_up),
                                    subtitle = ResourceText(R.string.store_screen_title_can_purchase_only_now),
                                    showTopDivider = false,
                                )
                            )
                          }
                          else -> {
                            packageProductsTopStores.add(
                                Store.SectionTitle(
                                    title = ResourceText(R.string.common_screen_title_hurry_up),
                                    showTopDivider = false,
                                )
                            )
                          }
                        }
                      } ?: packageProductsTopStores.add(
                      Store.SectionTitle(
                          title = ResourceText(R.string.common_screen_title_hurry_up),
                          showTopDivider = false,
                      )
                  )
                  packageProductsTopStores.add(packageItem)
                }

            // Plain packages are those with neither time-sale field; they get the regular
            // price-tag and last-price texts and a null TimeSaleInfo.
            val products = storeResponse.packages
                .filter { packageEntity ->
                  packageEntity.timeSale == null && packageEntity.willFinishAt == null
                }
                .map { packageEntity ->
                  Store.ProductPackage(
                      packageEntity.inappProductId,
                      packageEntity.inappPackageId,
                      packageEntity.title,
                      packageEntity.titleColor,
                      packageEntity.subtitle,
                      packageEntity.subtitleColor,
                      packageEntity.styleWords,
                      packageEntity.styleWordsColor,
                      packageEntity.headerImageUrl,
                      packageEntity.headerBGColor,
                      packageEntity.elements.map { element -> StoreMapper.mapElement(element) },
                      packageEntity.price,
                      NumberUtils.toPercent(packageEntity.discountRate),
                      packageEntity.originalPrice,
                      packageEntity.purchased,
                      ResourceText(R.string.store_screen_label_price_tag),
                      ResourceText(R.string.store_screen_label_package_last_price),
                      null,
                  )
                }

            // Each plain package also gets its own hot-package title. Its top divider is hidden
            // only while the coin row is the sole entry so far, which happens for the first title
            // when there are no time-sale packages.
            products.forEach { storePackageProductUiModel ->
              packageProductsTopStores.add(
                  Store.SectionTitle(
                      showTopDivider = packageProductsTopStores.size != 1,
                      title = ResourceText(R.string.store_screen_title_hot_package),
                      subtitle = ResourceText(R.string.store_screen_description_sale_for_popular_stories),
                  )
              )
              packageProductsTopStores.add(storePackageProductUiModel)
            }

            // The free-pass section is skipped entirely when the response has no stories. Its
            // divider shows only if a time-sale or plain package section came before it.
            if (storeResponse.stories.isNotEmpty()) {
              packageProductsTopStores.add(
                  Store.SectionTitle(
                      showTopDivider = timeSaleProducts.isNotEmpty() || products.isNotEmpty(),
                      title = ResourceText(R.string.store_screen_title_free_pass_story),
                      subtitle = ResourceText(R.string.store_screen_description_purchased_pass_benefit),
                      showBanner = true,
                  )
              )
              // After the banner, only unpurchased stories are listed. When every story is
              // purchased, takeIf yields null and the EmptyFreePassStory placeholder is added
              // instead.
              packageProductsTopStores.add(Store.FreePassStoryBanner)

              //구매한 경우도 Empty를 나오게 해주어야 함
              storeResponse.stories
                  .filter { !it.purchased }
                  .takeIf(List<ProductEntity.Story>::isNotEmpty)
                  ?.mapIndexed { index, item ->
                    val isNotLastItem = index != storeResponse.stories.size - 1
                    // Items for which isNotLastItem holds get a 16.0f spacing value, and the
                    // others get 24.0f.
                    Store.ProductFreePassStory(
                        item.storyId,
                        item.imgUrl,
                        item.name,
                        item.oneLineDesc,
                        item.price,
                        item.originalPrice,
                        NumberUtils.toPercent(item.discountRate),
                        item.discountRate,
                        item.purchased,
                        item.lastPreviewChapterIndex,
                        isNotLastItem,
                        if (isNotLastItem) 16.0f else 24.0f,
                        item.hasAdultChapter,
                    )
                  }
                  ?.also(packageProductsTopStores::addAll)
                  ?: packageProductsTopStores.add(Store.EmptyFreePassStory)
            }

            StoreMapper.appendFooter(packageProductsTopStores, isCountryKorean)

            adStores.add(Store.UserCoin(storeResponse.userCoin))

            //광고제거 패스
            storeResponse.skipAds
                .takeIf {
                  it.isNotEmpty()
                }
                ?.let {
                  // The ad-pass title and a single ProductSkipAds row holding every mapped item
                  // are added only when skipAds is non-empty.
                  adStores.add(
                      Store.SectionTitle(
                          showTopDivider = false,
                          title = ResourceText(R.string.store_screen_title_adpass_product),
                          subtitle = ResourceText(R.string.store_screen_title_immersion_with_adpass),
                      )
                  )
                  adStores.add(Store.ProductSkipAds(items = it.map { ads -> StoreMapper.mapSkipAdsItem(ads) }))
                }

            // The attendance card appears only when dailyAdRewards is present. Its button is
            // disabled once numRewarded equals numDailyReward, for example 3 of 3, and alarmOn
            // always starts false.
            storeResponse.dailyAdRewards
                ?.let { dailyAdReward ->
                  adStores.add(
                      Store.DailyCheck(
                          title = ResourceText(R.string.store_screen_title_free_attendance),
                          subtitle = ResourceText(R.string.store_screen_label_free_ad_1coin),
                          buttonTitle = ResourceText(R.string.store_screen_button_attending_with_ads),
                          attendanceCoinId = dailyAdReward.attendanceCoinId,
                          checkCnt = dailyAdReward.numRewarded,
                          totalCnt = dailyAdReward.numDailyReward,
                          userCoin = storeResponse.userCoin,
                          disable = dailyAdReward.numRewarded == dailyAdReward.numDailyReward,
                          alarmOn = false,
                      )
                  )
                }

            StoreMapper.appendFooter(adStores, isCountryKorean)

            // All three tab keys are put on every call, whatever the response holds.
            put(StoreTab.COIN, coinStores)
            put(StoreTab.PACKAGE, packageProductsTopStores)
            put(StoreTab.ADS, adStores)
          }

      // An activated skip-ads event is emitted only when the response carries one; otherwise
      // nothing is posted.
      storeResponse.activatedSkipAdsEntity
          ?.let { activatedSkipAdsEntity ->
            User.ActivatedSkipAds(activatedSkipAdsEntity.willExpiredAt, activatedSkipAdsEntity.expired)
          }
          ?.also { activatedSkipAds ->
            activatedSkipAdsEvents.value = Event(activatedSkipAds)
          }

      // Runs after the new tab map and any skip-ads event have been posted.
      updateTimeSaleVisible()

      //구독 쪽 정보 가져오기
      storeResponse.subscribe?.run {
        // subscribeEvents is assigned directly, not wrapped in Event, and only when the response
        // has a subscription.
        subscribeEvents.value = Store.ProductSubscribe(
            productName = this.productName,
            summary = this.summary,
            description = this.description,
            price = this.price,
            subsProductId = this.subsProductId,
            userHasSubscribed = this.userHasSubscribed,
            subTitle = this.subTitle,
        )
      }
    }
  }
}
