/*
 * Inflates a native-ad layout and shows a loading animation while AdMob loads an ad on a fresh IO
 * scope. It then fills the NativeAdView with the ad's headline, body, image and media. Subclasses
 * supply only applyLayoutParams, which runs at the start of both loadAd and bindNativeAd. loadAd
 * does not bind the ad; its onComplete callback receives the ad, and the load listener then
 * cancels adLoadScope. The open listener logs clicks with currentAdTitleEventParam, which only
 * bindNativeAd sets.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import solrizo.SolriZoAdmobEventParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AdmobStoryCoverVerticalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup searches the layout that init inflates, so it resolves only after
     * inflation.
     */
    val nativeAdView
            by lazy { findViewById<NativeAdView>(R.id.native_ad_view) }
    val layoutContainer
            by lazy { findViewById<ConstraintLayout>(R.id.layout_container) }
    val imageView
            by lazy { findViewById<ImageView>(R.id.img_logo) }
    private val titleTextView
            by lazy { findViewById<TextView>(R.id.text_title) }
    private val subtitleTextView
            by lazy { findViewById<TextView>(R.id.text_subtitle) }
    private val loadingLottie: LottieAnimationView
            by lazy { findViewById(R.id.lottie_anim_view) }
    private val mediaView
            by lazy { findViewById<MediaView>(R.id.view_media) }

    /**
     * loadAd creates this, and AdmobNativeAdLoadedListener cancels it and sets it to null once an
     * ad arrives.
     */
    var adLoadScope: CoroutineScope? = null
    /**
     * The headline of the last bound ad, used as the click label. It is null before any bind or
     * when the ad has no headline.
     */
    var currentAdTitleEventParam: String? = null

    abstract fun applyLayoutParams()

    init {

        // Attaches the inflated layout to this view, so the lazy lookups above find their
        // children.
        inflate(context, R.layout.admob_native_vertical_story_view, this)
    }

    fun loadAd(
        admobType: AdmobType,
        onComplete: (NativeAd) -> Unit,
        onAdOpened: () -> Unit,
        solriZoEventParam: SolriZoAdmobEventParam
    ) {
        applyLayoutParams()
        loadingLottie.visibility = View.VISIBLE
        // Each call makes a new scope, so the builder and the load request run off the main
        // thread.
        adLoadScope = CoroutineScope(Dispatchers.IO)
        adLoadScope?.launch {
            AdLoader.Builder(context, admobType.adId)
                .forNativeAd(AdmobNativeAdLoadedListener(onComplete, solriZoEventParam, this@AdmobStoryCoverVerticalView))
                .withAdListener(
                    AdmobAdOpenedListener(
                        solriZoEventParam = solriZoEventParam,
                        view = this@AdmobStoryCoverVerticalView,
                        onAdOpened = onAdOpened
                    )
                )
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        applyLayoutParams()
        // Hides the animation that loadAd showed.
        loadingLottie.visibility = View.GONE
        mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP
        nativeAdView.headlineView = titleTextView
        nativeAdView.bodyView = subtitleTextView
        nativeAdView.imageView = imageView
        nativeAdView.mediaView = mediaView
        // An empty string, not null, replaces any text left from an earlier ad.
        titleTextView.text = nativeAd.headline ?: ""
        subtitleTextView.text = nativeAd.body ?: ""
        // With no images, the drawable is null and the image is cleared.
        imageView.setImageDrawable(nativeAd.images.firstOrNull()?.drawable)
        nativeAd.mediaContent?.let(mediaView::setMediaContent)
        // Runs after the asset views are assigned and filled, so the ad is registered with them.
        nativeAdView.setNativeAd(nativeAd)
        currentAdTitleEventParam = nativeAd.headline
    }
}
