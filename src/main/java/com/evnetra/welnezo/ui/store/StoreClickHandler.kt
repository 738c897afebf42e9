/*
 * Routes every click from the store list holders to StoreViewModel, implementing each holder's
 * listener interface so one instance can serve every holder. Some clicks call view-model methods
 * directly. Others wrap their payload in an Event and hand it to a view-model event field with
 * setValue, for observers to act on. The handler keeps no state of its own beyond the view model.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.holder.ProductAdPassHolder
import com.evnetra.welnezo.holder.ProductCoinHolder
import com.evnetra.welnezo.holder.ProductFreePassStoryHolder
import com.evnetra.welnezo.holder.ProductPackageHolder
import com.evnetra.welnezo.holder.StoreDailyCheckHolder
import com.evnetra.welnezo.holder.StorePolicyHolder
import com.evnetra.welnezo.model.Store
import event.Event
import event.HolderEvent

/**
 * 스토어 클릭 이벤트 핸들러
 */
class StoreClickHandler(
    val viewModel: StoreViewModel
) : ProductCoinHolder.CoinListener,
    ProductFreePassStoryHolder.StoryListener,
    HolderEvent,
    StoreDailyCheckHolder.Listener,
    ProductPackageHolder.ProductPackageListener,
    ProductAdPassHolder.AdPassListener,
    StorePolicyHolder.PolicyListener {

    /**
     * Daily Check All
     */

    override fun onAlarmClick(dailyCheck: Store.DailyCheck) {
        // The dailyCheck argument is not used; observers only get a Unit event telling them the
        // alarm was tapped.
        viewModel.alarmEvents.setValue(Event(Unit))
    }

    override fun onTimeSaleExpired() {
        viewModel.updateTimeSaleVisible()
    }

    override fun onDailyCheckClick(dailyCheck: Store.DailyCheck) {
        // Only the attendanceCoinId of the tapped entry reaches the view model.
        viewModel.onClickAttendanceCheck(dailyCheck.attendanceCoinId)
    }

    override fun onStoryClick(freePassStory: Store.ProductFreePassStory) {
        viewModel.onClickBuyFreePassStory(freePassStory)
    }

    override fun onTermsClick() {
        viewModel.onClickUsePolicy()
    }

    override fun onPurchaseClick(productPackage: Store.ProductPackage) {
        // Forwarded unchecked for observers to handle.
        viewModel.packagePurchaseEvents.setValue(Event(productPackage))
    }

    /**
     * This overload of onPurchaseClick is chosen by the skip-ads item type. It unpacks the price,
     * skipAdsId and title, so the view model gets plain values instead of the item.
     */
    override fun onPurchaseClick(item: Store.ProductSkipAds.ProductSkipAdsItem) {
        val coins = item.price
        val skipAdsId = item.skipAdsId
        val title = item.title
        viewModel.onClickPurchaseSkipAds(coins, skipAdsId, title)
    }

    override fun onPrivacyClick() {
        viewModel.onClickPrivacyPolicy()
    }

    /**
     * Coin Store Item
     */

    override fun onCoinClick(coin: Store.ProductCoin) {
        // The tapped coin product is passed whole inside the Event, unlike the attendance click.
        viewModel.coinClickEvents.setValue(Event(coin))
    }

    /**
     * The story click and the banner click both lead to the same navigation with the adapter
     * position.
     */
    override fun onStoryClick(position: Int) {
        viewModel.navigateToDetails(position)
    }

    override fun onStoryBannerClick(position: Int) {
        viewModel.navigateToDetails(position)
    }
}
