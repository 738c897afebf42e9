package com.evnetra.welnezo.ui.common.cover.admob.direct

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.asAdPopcornAnalytics
import com.evnetra.welnezo.utils.setDefaultDebouncedOnClickListener
import analytics.logDefaultClick
import analytics.logDefaultImpression
import timber.log.Timber

class DirectAdBannerView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Resolved on first access, which comes after init has inflated the layout into this view.
     */
    private val imageBanner: DirectAdShapeableImageView by lazy { findViewById(R.id.img_banner) }
    private val adPopcornBanner: AdPopcornBannerView by lazy { findViewById(R.id.ad_popcorn_banner) }
    private val loadingLottie: LottieAnimationView by lazy { findViewById(R.id.lottie_anim_view) }

    private var loading = false

    /**
     * Only a failed ad load sets this to true, and nothing here sets it back, so every later
     * render shows the image banner.
     */
    var fallbackToImage = false

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        loadingLottie.visibility = if (loading) {
            VISIBLE
        } else {
            GONE
        }
    }

    init {
        View.inflate(context, R.layout.direct_ad_banner_view, this)
    }

    /**
     * Replaces the callback listener on each call, so ad events reach the latest directAd and
     * onClick.
     */
    fun render(
        adPopcornType: AdPopcornType,
        directAd: DirectAd,
        bannerIndex: Int?,
        onClick: (DirectAd) -> Unit
    ) {// 광고 팝콘 배너
        if (fallbackToImage) {
            renderImageBanner(directAd, bannerIndex) { onClick(directAd) }
        } else {
            showAdPopcornBanner()
            adPopcornBanner.apply {
                setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                    override fun OnBannerAdClicked() {
                        directAd.gaParam.logClick(adPopcornType.placementId, true)
                        // AdPopcorn clicks pass the analytics-mapped ad to onClick, while
                        // image-banner clicks pass directAd unchanged.
                        onClick(directAd.asAdPopcornAnalytics())
                    }

                    override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
                        val errorMessage =
                            "placementId ${adPopcornType.placementId} / errorCode ${errorCode?.errorCode} / errorMessage ${errorCode?.errorMessage}"
                        val exception =
                            WelneZoException.OnBannerAdReceiveFailedException(errorMessage)
                        Timber.c(exception.toString())
                        FirebaseCrashlytics.getInstance().recordException(exception)

                        hideLoading()
                        // Set before rendering so later render calls go straight to the image
                        // banner instead of retrying the ad.
                        fallbackToImage = true
                        renderImageBanner(directAd, bannerIndex) { onClick(directAd) }
                    }

                    override fun OnBannerAdReceiveSuccess() {
                        directAd.gaParam.logImpression(adPopcornType.placementId, true)

                        defaultCode
                        showAdPopcornBanner()
                        hideLoading()
                    }
                })
                setPlacementId(adPopcornType.placementId)
                // Starts a load only when no ad is shown yet and no request is pending, so
                // rebinding does not request a new ad.
                if (!isDisplayed && !loading) {
                    setLoading(true)
                    loadAd()
                }
            }
        }
    }

    /**
     * Logs an impression on every call. It also clears loading left by a pending ad request.
     */
    fun renderImageBanner(directAd: DirectAd, bannerIndex: Int?, onClick: () -> Unit) {
        directAd.gaParam.logDefaultImpression()
        hideLoading()
        imageBanner.visibility = VISIBLE
        adPopcornBanner.visibility = GONE

        Glide
            .with(imageBanner)
            .load(directAd.imgUrl)
            .applyDefaultOptions()
            .into(imageBanner)

        imageBanner.setDefaultDebouncedOnClickListener {
            directAd.gaParam.logDefaultClick()
            onClick()
        }

        // Key for the image view's check that fires its visibility callback once per index.
        imageBanner.bannerIndex = bannerIndex
    }

    private fun DirectAdBannerView.hideLoading() {
        setLoading(false)
    }

    fun showAdPopcornBanner() {
        imageBanner.visibility = GONE
        adPopcornBanner.visibility = VISIBLE
    }

    companion object {
        const val defaultCode = 0
    }
}
