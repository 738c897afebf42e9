/*
 * Shows one store tab's rows in a RecyclerView. The tab comes from the fragment arguments. The
 * fragment watches a StoreViewModel shared with its activity, which holds rows for every tab, and
 * passes only this tab's rows to a ChatAdapter. That adapter is built once, lazily, by registering
 * each Store row class with its holder's diff callback and creator, and every registration
 * receives the same StoreClickHandler.
 */
package com.evnetra.welnezo.ui.store

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ui.base.ConfirmViewModel
import ui.base2.BaseFragment
import app.ui.binding.RecyclerBinding
import com.evnetra.welnezo.holder.EmptyFreePassStoryHolder
import com.evnetra.welnezo.holder.ProductAdPassHolder
import com.evnetra.welnezo.holder.ProductCoinHolder
import com.evnetra.welnezo.holder.ProductFreePassStoryHolder
import com.evnetra.welnezo.holder.ProductPackageHolder
import com.evnetra.welnezo.holder.StoreDailyCheckHolder
import com.evnetra.welnezo.holder.StoreFreePassStoryBenefitBannerHolder
import com.evnetra.welnezo.holder.StorePolicyHolder
import com.evnetra.welnezo.holder.StoreSectionTitleHolder
import com.evnetra.welnezo.holder.UserCoinHolder
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.StoreTab

class StorePageItemFragment : BaseFragment<ConfirmViewModel, RecyclerBinding>() {
    companion object {
        const val DEFAULT_ROW_INDEX: Int = 0

        /**
         * Returns the same lazy instance, so every holder registered below shares one
         * StoreClickHandler.
         */
        private fun StorePageItemFragment.eventHandlerOf() = eventHandler
    }

    /**
     * Scoped to this fragment, and handed to BaseFragment through getViewModel.
     */
    private val pageViewModel: ConfirmViewModel by viewModels()
    /**
     * Activity-scoped, so every tab page hosted by the same activity reads the same
     * storesByTabState map.
     */
    private val storeViewModel: StoreViewModel by activityViewModels()

    /**
     * Lazy, so storeViewModel is first touched when the adapter is built rather than at
     * construction, before the fragment is attached.
     */
    private val eventHandler by lazy {
        StoreClickHandler(storeViewModel)
    }

    /**
     * Read once from the "paramStoreTab" argument, using the typed getParcelable overload on API
     * 33 and later and the untyped one on older versions; it is null when the arguments or the key
     * are absent.
     */
    private val currentTab: StoreTab? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("paramStoreTab", StoreTab::class.java)
        } else {
            arguments?.getParcelable<StoreTab>("paramStoreTab")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerBinding =
        RecyclerBinding.inflate(inflater, container, false)

    override fun getViewModel(): ConfirmViewModel = pageViewModel
    /**
     * Creating the adapter here, on first use, makes the same instance the one attached in
     * initViews and the one that receives lists in initListeners.
     */
    private val adapter by lazy {
        AdapterBuilder<Any>().apply {
            add(
                Store.UserCoin::class,
                diffCallback = UserCoinHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                UserCoinHolder.CREATOR,
            )
            add(
                Store.DailyCheck::class,
                diffCallback = StoreDailyCheckHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                StoreDailyCheckHolder.CREATOR,
            )
            add(
                Store.SectionTitle::class,
                diffCallback = StoreSectionTitleHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                StoreSectionTitleHolder.CREATOR
            )
            add(
                Store.ProductPackage::class,
                diffCallback = ProductPackageHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                ProductPackageHolder.CREATOR,
            )
            add(
                Store.FreePassStoryBanner::class,
                diffCallback = StoreFreePassStoryBenefitBannerHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                StoreFreePassStoryBenefitBannerHolder.CREATOR,
            )
            add(
                Store.ProductFreePassStory::class,
                diffCallback = ProductFreePassStoryHolder.diffCallback,
                eventHandlerOf(),
                ProductFreePassStoryHolder.CREATOR,
            )
            add(
                Store.EmptyFreePassStory::class,
                diffCallback = EmptyFreePassStoryHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                EmptyFreePassStoryHolder.CREATOR,
            )
            add(
                Store.ProductSkipAds::class,
                diffCallback = ProductAdPassHolder.diffCallback,
                eventHandlerOf(),
                ProductAdPassHolder.CREATOR,
            )
            add(
                Store.ProductCoin::class,
                diffCallback = ProductCoinHolder.diffCallback,
                eventHandlerOf(),
                ProductCoinHolder.CREATOR,
            )
            add(
                Store.Policy::class,
                diffCallback = StorePolicyHolder.DIFF_CALLBACK,
                eventHandlerOf(),
                StorePolicyHolder.CREATOR,
            )
        }.let(::ChatAdapter)
    }

    /**
     * Left empty; the store list is observed in initListeners.
     */
    override fun observeViewModel() {
    }

    override fun initListeners() {
        // Bound to viewLifecycleOwner, so updates stop arriving once this page's view is
        // destroyed.
        storeViewModel.storesByTabState.observe(viewLifecycleOwner) {
            // When the map has no entry for this tab, the update is skipped and the earlier list
            // stays on screen; for example, a map holding only tabs A and B leaves tab C's page
            // unchanged.
            val currentTabStoreList = it[currentTab] ?: return@observe
            adapter.submitList(currentTabStoreList)
        }
    }

    override fun initViews() {
        // Reading adapter here builds it if it has not been built yet.
        binding.recyclerView.adapter = adapter
    }
}
