/*
 * Shows one AdMob native ad in a horizontal story card, with a loading animation until the ad is
 * bound. loadAd builds an AdLoader inside a coroutine scope stored in loadScope, which
 * AdmobNativeAdLoadedListener cancels once the ad arrives. bindNativeAd fills the card from a
 * NativeAd and records its headline for click logging.
 */
package com.evnetra.welnezo.ui.common.cover.admob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import solrizo.SolriZoAdmobEventParam
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdmobNativeHorizontalStoryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * These lazy lookups resolve on first use, after init has inflated the layout into this view.
     */
    private val nativeAdView by lazy { findViewById<NativeAdView>(R.id.native_ad_view) }
    private val imageView by lazy { findViewById<ImageView>(R.id.img_ad) }

    private val titleTextView by lazy { findViewById<TextView>(R.id.text_title) }
    private val subtitleTextView by lazy { findViewById<TextView>(R.id.text_subtitle) }

    private val loadingLottie by lazy { findViewById<LottieAnimationView>(R.id.lottie_anim_view) }
    private val mediaView by lazy { findViewById<MediaView>(R.id.view_media) }

    /**
     * Non-null only while a load is pending. It is internal so the loaded listener can cancel and
     * clear it.
     */
    internal var loadScope: CoroutineScope? = null

    /**
     * Stays null until bindNativeAd runs, so an ad opened before binding logs a null title.
     */
    var currentAdTitleEventParam: String? = null

    init {
        inflate(context, R.layout.admob_native_horizontal_story_view, this)
    }

    fun loadAd(
        admobType: AdmobType,
        onComplete: (NativeAd) -> Unit,
        onAdOpenedCallback: () -> Unit,
        solriZoEventParam: SolriZoAdmobEventParam
    ) {
        loadingLottie.visibility = View.VISIBLE

        // The scope is kept so the listener can cancel it once the ad is delivered.
        loadScope = CoroutineScope(Dispatchers.IO).apply {
            launch {
                val adLoader =
                    AdLoader.Builder(context, admobType.adId)
                        .forNativeAd(
                            AdmobNativeAdLoadedListener(
                                onComplete, solriZoEventParam, this@AdmobNativeHorizontalStoryView
                            )
                        )
                        .withAdListener(object : AdListener() {
                            // Opening the ad counts as a click: it is logged with the last bound
                            // headline before the caller is notified.
                            override fun onAdOpened() {
                                super.onAdOpened()
                                solriZoEventParam.logClickNetwork(currentAdTitleEventParam)
                                onAdOpenedCallback()
                            }
                        })
                        .build()

                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        loadingLottie.visibility = View.GONE
        mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP

        nativeAdView.apply {
            headlineView = titleTextView
            bodyView = subtitleTextView
            imageView = this@AdmobNativeHorizontalStoryView.imageView
            mediaView = this@AdmobNativeHorizontalStoryView.mediaView
        }
        // A missing headline or body is shown as empty text.
        titleTextView.text = nativeAd.headline ?: ""
        subtitleTextView.text = nativeAd.body ?: ""
        // For an ad without images, firstOrNull yields null, which clears the image view.
        imageView.setImageDrawable(nativeAd.images.firstOrNull()?.drawable)
        nativeAd.mediaContent?.let { mediaView.setMediaContent(it) }
        // Attached last, after every asset view has been assigned and filled.
        nativeAdView.setNativeAd(nativeAd)
        currentAdTitleEventParam = nativeAd.headline
    }
}
