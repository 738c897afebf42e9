/*
 * Shows the purchasable coin and subscription products and drives their purchase through a
 * fragment-scoped PurchaseViewModel, while an activity-shared MainViewModel supplies and reloads
 * the user's state. Clicks from the list reach the view model through one shared
 * ProductEventHandler, and the view model reports back through the observers registered in
 * onActivityCreated. A coin click logs checkout analytics and starts a purchase at once; a
 * subscription click first opens a bottom sheet. A completed purchase is logged to several
 * analytics services, then products and user are reloaded and a toast is shown. The binding is
 * built by hand in onCreateView, used in onViewCreated and released in clearBinding.
 */
package com.evnetra.welnezo.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.event.model.SemanticAttributes
import co.ab180.airbridge.event.model.Product as AirbridgeProduct
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.ProductHolder
import com.evnetra.welnezo.holder.ProductSubsHolder
import com.evnetra.welnezo.model.Product
import com.evnetra.welnezo.ui.common.SubscriptionBottomSheet
import app.ui.binding.PurchaseFragmentBinding
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.AdapterUtils
import base.BaseFragment
import purchasing.ProductEventHandler
import purchasing.ProductListObserver
import purchasing.MainStateObserver
import analytics.ScreenTracker
import viewutils.ViewFinder
import uievents.UiEvent
import com.evnetra.welnezo.navigation.Navigator
import common.NavigationUtils
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import event.EventObserver
import tracking.logBrazeEvent
import tracking.logFirebaseEvent
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class PurchaseFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment instance and not just its view.
     */
    private val purchaseViewModelLazy = viewModels<PurchaseViewModel>()
    val purchaseViewModel: PurchaseViewModel
        get() = purchaseViewModelLazy.value

    override fun getViewModel(): PurchaseViewModel {
        return purchaseViewModel
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its user state.
     */
    private val mainViewModelLazy = activityViewModels<MainViewModel>()
    val mainViewModel: MainViewModel
        get() = mainViewModelLazy.value

    /**
     * Non-null only between onCreateView and clearBinding; onViewCreated and clearBinding both
     * dereference it with !! and throw if it is null.
     */
    private var binding: PurchaseFragmentBinding? = null

    /**
     * Created on first use and shared by both holder types, so coin and subscription rows report
     * clicks to the same view model.
     */
    private val eventHandlerLazy =
        lazy { ProductEventHandler(purchaseViewModel) }

    /**
     * Built on first access in onViewCreated and kept in a fragment field, so the same adapter is
     * reused when the view is recreated; rows are matched to a holder by their Product subclass.
     */
    private val adapterLazy = lazy {
        AdapterBuilder().run {
            addHolder(
                Product.ProductCoin::class,
                ProductHolder.CREATOR,
                eventHandlerLazy.value,
                ProductHolder.DIFF_CALLBACK
            )
            addHolder(
                Product.ProductSubscribe::class,
                ProductSubsHolder.CREATOR,
                eventHandlerLazy.value,
                ProductSubsHolder.DIFF_CALLBACK
            )
            AdapterUtils.buildAdapter(this)
        }
    }

    /**
     * Read once when the fragment is constructed; each currency code below comes from it, e.g. a
     * locale of en_US gives "USD".
     */
    private val locale = Locale.getDefault()

    companion object {
        const val FIRST_INDEX = 0
    }

    /**
     * Detaching the adapter first stops the longer-lived adapter from still referencing the
     * RecyclerView of the destroyed view.
     */
    override fun clearBinding() {
        binding!!.run {
            recyclerProduct.adapter = null
        }
        binding = null
    }

    /**
     * Sends the Facebook initiated-checkout event with value as the amount to sum; the string
     * parameters may be null.
     */
    fun logInitiateCheckout(
        productName: String?,
        productId: String?,
        currency: String?,
        value: Double
    ) {
        val logger = AppEventsLogger.newLogger(requireContext())
        val params = Bundle().also {
            it.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName)
            it.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
            it.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, value, params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        purchaseViewModel.run {
            // Error events are shown as short toasts, with the message resolved against the
            // current context.
            errorMessage.observe(viewLifecycleOwner, EventObserver {
                Toast.makeText(requireContext(), it.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
            })
            products.observe(viewLifecycleOwner, ProductListObserver(this@PurchaseFragment))
            // Analytics are logged before the purchase starts, so checkout is recorded even if the
            // purchase later fails.
            coinClicked.observe(viewLifecycleOwner, EventObserver { productCoin ->
                logInitiateCheckout(
                    productCoin.productName,
                    productCoin.inappProductId,
                    Currency.getInstance(locale).toString(),
                    productCoin.price.toDouble()
                )
                logFirebaseEvent(
                    this@PurchaseFragment,
                    "purchase_initiate",
                    "price" to productCoin.price.toString()
                )
                // Only the product name and price (as a float) are filled in; the other slots stay
                // null.
                Airbridge.trackEvent(
                    "initiate_purchase",
                    null,
                    productCoin.productName,
                    productCoin.price.toFloat(),
                    null,
                    null
                )
                // The hosting activity is passed into purchase together with the product id and
                // seq; the flag is false here and true on the subscription path, and only coins
                // pass an amount.
                val activity = requireActivity()
                this@PurchaseFragment.purchaseViewModel.purchase(
                    activity,
                    productCoin.inappProductId,
                    productCoin.seq,
                    false,
                    productCoin.price,
                    productCoin.amount
                )
            })
            // Subscriptions are not bought directly; this logs the intent and then shows a
            // confirmation sheet.
            subscribeClicked.observe(viewLifecycleOwner, EventObserver { productSubscribe ->
                Airbridge.trackEvent(
                    "initiate_subscribe",
                    null,
                    productSubscribe.productName,
                    productSubscribe.price.toFloat(),
                    null,
                    null
                )
                val sheet = SubscriptionBottomSheet()
                // Runs from the sheet, so it takes the sheet's activity and needs the sheet to
                // still be attached. If the user already subscribes, nothing is bought or logged.
                // Here the checkout event is logged after purchase is called, the reverse of the
                // coin path.
                val itemClick = fun() {
                    if (!productSubscribe.userHasSubscribed) {
                        purchaseViewModel.purchase(
                            sheet.requireActivity(),
                            productSubscribe.subsProductId,
                            productSubscribe.seq,
                            true,
                            productSubscribe.price,
                        )
                        logInitiateCheckout(
                            productSubscribe.productName,
                            productSubscribe.subsProductId,
                            Currency.getInstance(locale).toString(),
                            productSubscribe.price.toDouble()
                        )
                    }
                }
                // onClick is set before show so the sheet has its handler from the moment it
                // appears.
                sheet
                    .also { it.onClick = itemClick }
                    .show(childFragmentManager, "subscription")
            })
            purchaseCompleted.observe(viewLifecycleOwner, EventObserver {
                val logger = AppEventsLogger.newLogger(requireContext())
                // A null payload does nothing at all: no logging, no reload and no toast.
                if (it != null) {
                    logFirebaseEvent(
                        this@PurchaseFragment,
                        if (it.isSubscribe) "purchase_subscription" else "purchase_ticket",
                        "price" to it.price.toString()
                    )
                    if (it.isSubscribe) {
                        val currency = Currency.getInstance(locale).toString()
                        // Logged as a custom "Subscribe" event carrying the currency code under
                        // fb_currency, not through logPurchase.
                        AppEventsLogger.newLogger(requireContext()).logEvent(
                            "Subscribe",
                            it.price.toDouble(),
                            Bundle().apply { putString("fb_currency", currency) }
                        )
                        // Marks the user as a subscriber in Firebase; the ticket branch sets
                        // "purchased" instead.
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                            "subscription",
                            "ok"
                        )
                        Airbridge.trackEvent(
                            "subscribe",
                            null,
                            null,
                            it.price.toFloat(),
                            null,
                            null
                        )
                        logBrazeEvent(requireContext(), "purchase_subscription")
                    } else {
                        // Ticket purchases use Facebook's purchase API, with the price converted
                        // to Long and then to BigDecimal.
                        logger.logPurchase(
                            BigDecimal.valueOf(it.price.toLong()),
                            Currency.getInstance(locale)
                        )
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                            "purchased",
                            "ok"
                        )
                        Airbridge.trackEvent(
                            "purchase",
                            null,
                            null,
                            it.price.toFloat(),
                            null,
                            null
                        )
                        val currency = Currency.getInstance(locale).toString()
                        // Each ticket price gets its own product id, e.g. a price of 1200 gives
                        // "ticket_1200", with a quantity of 1.
                        val product = AirbridgeProduct().also { product ->
                            product.id = "ticket_${it.price}"
                            product.quantity = 1
                            product.currency = currency
                            product.price = it.price.toFloat()
                        }
                        // Converted to a map and passed as the last argument of the
                        // ORDER_COMPLETED event, marked as an in-app purchase.
                        val semantic = SemanticAttributes().also { semanticAttributes ->
                            semanticAttributes.products = listOf(product)
                            semanticAttributes.currency = currency
                            semanticAttributes.totalValue = it.price.toFloat()
                            semanticAttributes.inAppPurchased = true
                        }.toMap()
                        Airbridge.trackEvent(
                            StandardEventCategory.ORDER_COMPLETED,
                            null,
                            null,
                            null,
                            null,
                            semantic
                        )
                        // Braze gets the number of tickets bought, not the price.
                        logBrazeEvent(
                            requireContext(),
                            "purchase_ticket",
                            "ticket" to it.amount.toString()
                        )
                    }
                    // Reloading both makes the list and the user's balance reflect the purchase,
                    // including flags such as userHasSubscribed.
                    purchaseViewModel.loadProducts()
                    mainViewModel.loadUser()
                    if (it.isSubscribe) {
                        showToast(R.string.purchase_subscribe_success)
                    } else {
                        showToast(R.string.purchase_success)
                    }
                }
            })
            // ShowMessage shows its message and then navigates to login; ShowError only shows the
            // message.
            uiEvent.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is UiEvent.ShowMessage -> {
                        showToast(it.res)
                        Navigator.navigateToLogin(
                            NavigationUtils.findNavController(this@PurchaseFragment),
                            this@PurchaseFragment,
                            null
                        )
                    }
                    is UiEvent.ShowError -> {
                        showToast(it.res)
                    }
                }
            })
            // Each loading event shows or hides the loading indicator according to its Boolean
            // value.
            loading.observe(viewLifecycleOwner, EventObserver { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            })
        }
        // The user state from the shared view model is observed on this fragment's view lifecycle.
        mainViewModel.userInfo.observe(viewLifecycleOwner, MainStateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.purchase_fragment, container, false)
        // Each required view is looked up by id, and a missing view fails at once with an
        // exception naming the resource.
        val recyclerProduct = ViewFinder.findChildViewById(view, R.id.recycler_product) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.recycler_product
                    )
                )
            )
        val textPurchaseMyCoin = ViewFinder.findChildViewById(view, R.id.text_purchase_my_coin) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_purchase_my_coin
                    )
                )
            )
        val textPurchaseMyCoinTitle =
            ViewFinder.findChildViewById(view, R.id.text_purchase_my_coin_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.text_purchase_my_coin_title
                        )
                    )
                )
        val toolbarPurchase = ViewFinder.findChildViewById(view, R.id.toolbar_purchase) as ActionToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.toolbar_purchase
                    )
                )
            )
        // Kept as a plain View with no cast, since only its presence is required.
        val viewPurchaseBackground =
            ViewFinder.findChildViewById(view, R.id.view_purchase_background)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.view_purchase_background
                        )
                    )
                )
        val viewPurchaseYourTicket =
            ViewFinder.findChildViewById(view, R.id.view_purchase_your_ticket)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.view_purchase_your_ticket
                        )
                    )
                )
        // The layout's root must be a CoordinatorLayout, otherwise this cast throws.
        val layout = view as CoordinatorLayout
        binding = PurchaseFragmentBinding(
            layout,
            recyclerProduct,
            textPurchaseMyCoin,
            textPurchaseMyCoinTitle,
            toolbarPurchase,
            viewPurchaseBackground,
            viewPurchaseYourTicket,
            5
        )
        return layout
    }

    /**
     * The user state is refreshed each time the screen returns to the foreground, before
     * super.onResume runs.
     */
    override fun onResume() {
        mainViewModel.refresh()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The previous screen read from ScreenTracker is sent with the view event.
        ScreenTracker.trackFragment(this, "")
        val viewInAppPurchaseTicketTracker = ScreenTracker.previousScreen
        logFirebaseEvent(
            this,
            "view_in_app_purchase_ticket",
            "previous_screen" to viewInAppPurchaseTicketTracker
        )
        logBrazeEvent(requireContext(), "view_in_app_purchase_ticket")
        binding!!.run {
            // The toolbar's navigation button is routed to the login destination through
            // Navigator.
            toolbarPurchase.setNavigationButton(true) {
                Navigator.navigateToLogin(
                    NavigationUtils.findNavController(this@PurchaseFragment),
                    this@PurchaseFragment,
                    null
                )
            }
            // The first access here builds the adapter; later views reuse it.
            recyclerProduct.adapter = adapterLazy.value
        }
        // Products are requested again every time the view is created.
        purchaseViewModel.loadProducts()
    }
}
