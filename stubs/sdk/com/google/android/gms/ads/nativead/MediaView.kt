// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.MediaView), which the registry does not
// serve: a plain FrameLayout.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var imageScaleType: ImageView.ScaleType? = null
    private var mediaContent: MediaContent? = null

    fun getMediaContent(): MediaContent? = mediaContent

    fun setMediaContent(content: MediaContent?) {
        mediaContent = content
    }
}
