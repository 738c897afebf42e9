package com.evnetra.welnezo.ui.common.cover.admob.direct

import android.content.Context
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
import solrizo.SolriZoEventParam
import timber.log.Timber

/**
 * Compose 화면에서 네이티브 애드팝콘 배너광고, 다이렉트광고 띄울때 사용하기 위함
 */
class ComposeDirectAdBannerView : ConstraintLayout {
    private var useImageBanner = false
    /**
     * Changed only through setLoading, which keeps it in step with the Lottie visibility.
     */
    private var isLoading = false

    private val imageBanner: DirectAdShapeableImageView by lazy { findViewById(R.id.img_banner) }
    private val adPopcornBanner: AdPopcornBannerView by lazy { findViewById(R.id.ad_popcorn_banner) }
    private val loadingLottie: LottieAnimationView by lazy { findViewById(R.id.lottie_anim_view) }

    constructor(context: Context) : super(context, null, 0) {
        inflate(context, R.layout.direct_ad_banner_view, this)
    }

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        loadingLottie.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun render(
        adPopcornType: AdPopcornType,
        directAd: DirectAd,
        onClick: (DirectAd) -> Unit,
        onLoaded: (ComposeDirectAdBannerView) -> Unit,
        onBannerAdReceiveFailed: () -> Unit,
    ) {
        // 애드팝콘 실패시 다이렉트광고 보여주기
        if (useImageBanner) {
            renderImageBanner(directAd) { onClick.invoke(directAd) }
        } else {
            showAdPopcornBanner()
            with(adPopcornBanner) {
                setBannerEventCallbackListener(
                    object : IBannerEventCallbackListener {
                        // Reports the AdPopcorn variant of the ad, while the image banner path
                        // passes directAd itself.
                        override fun OnBannerAdClicked() {
                            // 애드팝콘 광고 클릭
                            onClick.invoke(directAd.asAdPopcornAnalytics())
                            // 로그 수집용
                            directAd.gaParam.logClick(adPopcornType.placementId, isAdPopcorn = true)
                        }

                        // Order matters: hide the loader and switch to fallback mode before
                        // notifying the caller, then draw the image banner.
                        override fun OnBannerAdReceiveFailed(ssperror: SSPErrorCode?) {
                            val ex =
                                WelneZoException.OnBannerAdReceiveFailedException(
                                    "placementId ${adPopcornType.placementId} / errorCode ${ssperror?.errorCode} / errorMessage ${ssperror?.errorMessage}",
                                )
                            // 에러는 받아서 분석
                            Timber.c(ex.toString())
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            // 광고 로드 실패시 대체광고 이미지 보여주기
                            this@ComposeDirectAdBannerView.setLoading(false)
                            // Nothing in this class resets this flag, so every later render goes
                            // straight to the image banner.
                            useImageBanner = true
                            onBannerAdReceiveFailed()
                            this@ComposeDirectAdBannerView.renderImageBanner(directAd) {
                                onClick.invoke(directAd)
                            }
                        }

                        override fun OnBannerAdReceiveSuccess() {
                            // 로그 수집용
                            directAd.gaParam.logImpression(adPopcornType.placementId, isAdPopcorn = true)
                            // The caller is notified before the banner is made visible and the
                            // loader is hidden.
                            onLoaded(this@ComposeDirectAdBannerView)
                            this@ComposeDirectAdBannerView.showAdPopcornBanner()
                            this@ComposeDirectAdBannerView.setLoading(false)
                        }
                    },
                )
                setPlacementId(adPopcornType.placementId)
                // Repeated render calls re-register the callback and placement but start no second
                // load while one is pending or an ad is already shown.
                if (!isDisplayed && !isLoading) {
                    setLoading(true)
                    loadAd()
                }
            }
        }
    }

    // 다이렉트광고 보여주기
    fun renderImageBanner(
        directAd: DirectAd,
        onClick: () -> Unit,
    ) {
        // Logs an impression on every call, and once in fallback mode that means on every render.
        SolriZoEventParam.logDefaultImpression(directAd.gaParam)
        setLoading(false)
        imageBanner.visibility = View.VISIBLE
        adPopcornBanner.visibility = View.GONE
        Glide
            .with(imageBanner)
            .load(directAd.imgUrl)
            .applyDefaultOptions()
            .into(imageBanner)

        // Replaces any earlier listener, so only the latest onClick fires.
        imageBanner.setDefaultDebouncedOnClickListener {
            SolriZoEventParam.logDefaultClick(directAd.gaParam)
            onClick()
        }
    }

    fun showAdPopcornBanner() {
        imageBanner.visibility = View.GONE
        adPopcornBanner.visibility = View.VISIBLE
    }

    fun stopAdPopcornBanner() {
        adPopcornBanner.stopAd()
    }
}
